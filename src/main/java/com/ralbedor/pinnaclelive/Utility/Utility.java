/*
 * Shared UI helpers built on static screen metrics. GetScreenDimensions fills screenWidth,
 * screenHeight and dp. setScreenSize reads these values, measuring first if the height is still 0,
 * and scales the custom alert popup against the benchmark size. AlertPopup calls setScreenSize,
 * then picks its buttons and click actions from an integer type. The network helpers check the
 * active connection and, when the device is offline, show a dialog that leads to system settings.
 * The font helpers load a typeface from the app's assets on every call.
 */
package com.ralbedor.pinnaclelive.Utility;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbedor.pinnaclelive.Activtiy.AllParticles;
import com.ralbedor.pinnaclelive.Activtiy.RestaurantMenuDetails;
import com.ralbedor.pinnaclelive.Fragment.CartFragment;
import com.ralbedor.pinnaclelive.R;

public class Utility {

    /**
     * A size multiplier that stays 2.0 until GetScreenDimensions replaces it with a value from 1.0
     * to 4.0, picked by screen width.
     */
    public static double dp = 2.0;
    public static int xxhdpiHeight = 2560;
    public static int xxhdpiHeightRadio = 1920;
    public static int xxhdpiWidth = 1440;
    public static int xxhdpiWidthRadio = 1080;
    /**
     * These are the divisors in setScreenSize, where a benchmark-pixel size is scaled by screen
     * over benchmark. On a 1080x1920 screen, every popup measure becomes three quarters of its
     * benchmark value.
     */
    public static int benchmarkWidth = xxhdpiWidth;
    public static int benchmarkHeight = xxhdpiHeight;
    /**
     * Both start at 0, and setScreenSize treats a zero height as not yet measured.
     */
    public static int screenHeight;
    public static int screenWidth;

    /**
     * Reads the default display's size into the statics and derives dp from the width alone. For
     * example, width 720 gives 2.0, width 1080 falls in the 820 to 1149 band and gives 3.0, and
     * width 1440 gives 4.0.
     */
    public static void GetScreenDimensions(Context activity) {
        Display defaultDisplay = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        screenHeight = point.y;
        screenWidth = point.x;
        // The ranges meet, so every width below 1150 gets the multiplier of its range.
        if (screenWidth < 350) {
            dp = 1.0;
        } else if (screenWidth >= 350 && screenWidth < 510) {
            dp = 1.5;
        } else if (screenWidth >= 510 && screenWidth < 820) {
            dp = 2.0;
        } else if (screenWidth >= 820 && screenWidth < 1150) {
            dp = 3.0;
        } else {
            dp = 4.0;
        }
    }

    /**
     * Walks the view tree depth first. It sets the view itself, then recurses into each child of a
     * ViewGroup, so nested layouts and their leaves all receive the same state. A plain View ends
     * the recursion.
     */
    public static void setViewAndChildrenEnabled(View view,
                                                 boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                setViewAndChildrenEnabled(viewGroup.getChildAt(i), enabled);
            }
        }
    }

    /**
     * Shows a custom dialog with a header and text. type picks the button labels and what the yes
     * button does. posi is read only for type 5, as the cart position to remove. For types that
     * reach a cast in the yes handler, context must be that activity class, or a
     * ClassCastException is thrown.
     */
    public static void AlertPopup(final Context context, final String header, final String text, final int type, final int posi) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_popup);
        // With cancel off, the back key and outside taps do nothing, so the two buttons are the
        // only way to close the dialog.
        dialog.setCancelable(false);
        TextView popup_title = (TextView) dialog.findViewById(R.id.popup_title);
        TextView popup_text = (TextView) dialog.findViewById(R.id.popup_text);
        Button popup_no = (Button) dialog.findViewById(R.id.popup_no);
        Button popup_yes = (Button) dialog.findViewById(R.id.popup_yes);
        LinearLayout yes_no_popup_layout = (LinearLayout) dialog.findViewById(R.id.yes_no_popup_layout);
        LinearLayout layout_btn = (LinearLayout) dialog.findViewById(R.id.llBtnOuterLayout);
        ImageView ivHorizontalLine = (ImageView) dialog.findViewById(R.id.ivHorizLine);
        ImageView ivVerticalLine = (ImageView) dialog.findViewById(R.id.ivVertLine);
        RelativeLayout add_contact_inner_layout = (RelativeLayout) dialog.findViewById(R.id.add_contact_layout1);
        yes_no_popup_layout.setBackgroundColor(context.getResources().getColor(R.color.pink));
        popup_yes.setTextColor(context.getResources().getColor(R.color.white));
        popup_no.setTextColor(context.getResources().getColor(R.color.white));
        popup_title.setTextColor(context.getResources().getColor(R.color.black));
        popup_text.setTextColor(context.getResources().getColor(R.color.black));
        // Each typeface helper loads a new Typeface from assets, so every popup performs four font
        // loads.
        popup_yes.setTypeface(LatoSemibold(context));
        popup_no.setTypeface(LatoSemibold(context));
        popup_title.setTypeface(LatoBold(context));
        popup_text.setTypeface(LatoRegular(context));
        // Must follow setContentView and the lookups above, because it edits the layout params of
        // these inflated views and casts them to specific parent layout types.
        setScreenSize(context, popup_title, popup_text, layout_btn, ivHorizontalLine, yes_no_popup_layout, ivVerticalLine);
        // For single-button types, the yes button and the vertical divider are hidden and the
        // remaining button reads OK. Type 20, for example, shows only OK, which just closes the
        // dialog.
        if (type == 1 || type == 9 || type == 20 || type == 30 || type == 45 || type == 50 || type == 56) {
            popup_yes.setVisibility(View.GONE);
            ivVerticalLine.setVisibility(View.GONE);
            popup_no.setText("OK");
        } else if (type == 7 || type == 8) {
            popup_yes.setVisibility(View.VISIBLE);
            if (type == 7) {
                popup_yes.setText("Login");
            } else if (type == 8) {
                popup_yes.setText("Register");
            }
            popup_no.setText("Cancel");
        } else if (type == 5 || type == 26 || type == 27) {
            popup_yes.setVisibility(View.VISIBLE);
            popup_no.setText("No");
        } else if (type == 11) {
            popup_yes.setVisibility(View.VISIBLE);
            popup_no.setText("Cancel");
            popup_yes.setText("Add");
        } else if (type == 12) {
            popup_yes.setVisibility(View.VISIBLE);
            popup_no.setText("Change Card");
            popup_yes.setText("Ok");
        } else if (type == 25 || type == 35 || type == 55) {
            popup_yes.setVisibility(View.VISIBLE);
            popup_no.setText("No");
            popup_yes.setText("Yes");
        } else {
            popup_yes.setVisibility(View.VISIBLE);
            popup_no.setText("No");
        }
        popup_title.setText(header);
        popup_text.setText(text);
        popup_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 5 needs context to be a RestaurantMenuDetails whose homeFragment is a
                // CartFragment. It removes the cart entry at posi through the fragment's adapter
                // and then closes the dialog.
                if (type == 5) {
                    RestaurantMenuDetails productList = (RestaurantMenuDetails) context;
                    CartFragment cart = (CartFragment) productList.homeFragment;
                    cart.cartMenuAdapter.removeCartList(posi);
                    dialog.dismiss();
                } else if (type == 26) {
                    dialog.dismiss();
                } else if (type == 27) {
                    dialog.dismiss();
                } else if (type == 11) {
                    dialog.dismiss();
                } else if (type == 12) {
                    dialog.dismiss();
                } else if (type == 8) {
                    dialog.dismiss();
                } else if (type == 6) {
                    dialog.dismiss();
                } else if (type == 7) {
                    dialog.dismiss();
                } else if (type == 4) {
                    dialog.dismiss();
                } else if (type == 25) {
                    dialog.dismiss();
                } else if (type == 35) {
                    dialog.dismiss();
                } else if (type == 50) {
                    dialog.dismiss();
                } else if (type == 55) {
                    dialog.dismiss();
                } else if (type == 3) {
                    ((AllParticles) context).BackFunction();
                } else {
                    ((AllParticles) context).ClearCart();
                    dialog.dismiss();
                }
            }
        });
        popup_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every branch, the final else included, only dismisses, so this button closes the
                // dialog for any type, whatever its label.
                if (type == 9) {
                    dialog.dismiss();
                } else if (type == 20) {
                    dialog.dismiss();
                } else if (type == 6) {
                    dialog.dismiss();
                } else if (type == 12) {
                    dialog.dismiss();
                } else if (type == 30) {
                    dialog.dismiss();
                } else if (type == 45) {
                    dialog.dismiss();
                } else if (type == 55) {
                    dialog.dismiss();
                } else if (type == 56) {
                    dialog.dismiss();
                } else if (type == 1) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    // Scales the popup's margins and sizes from the benchmark resolution to the current screen
    private static void setScreenSize(Context context, TextView popup_title, TextView popup_text, LinearLayout layout_btn, ImageView ivHorizontalLine, LinearLayout yes_no_popup_layout, ImageView ivVerticalLine) {
        if (screenHeight == 0) {
            GetScreenDimensions(context);
        }

        // The title, the text and the yes/no layout are cast to RelativeLayout params, and the
        // dividers and button row to LinearLayout params. Those casts need these parent types in
        // alert_popup.
        RelativeLayout.LayoutParams title_margin_params = (RelativeLayout.LayoutParams) popup_title.getLayoutParams();
        // Integer math multiplies before dividing to keep precision: on a screen 1920 pixels high,
        // 1920 * 64 / 2560 gives 48 pixels.
        title_margin_params.topMargin = screenHeight * 64 / benchmarkHeight;
        popup_title.setLayoutParams(title_margin_params);

        RelativeLayout.LayoutParams text_margin_params = (RelativeLayout.LayoutParams) popup_text.getLayoutParams();
        text_margin_params.topMargin = screenHeight * 64 / benchmarkHeight;
        popup_text.setLayoutParams(text_margin_params);

        RelativeLayout.LayoutParams yes_no_params = (RelativeLayout.LayoutParams) yes_no_popup_layout.getLayoutParams();
        // The yes/no layout takes its height and top margin from the same formula, so at 1920
        // high, 136 becomes 102 and 64 becomes 48.
        yes_no_params.height = screenHeight * 136 / benchmarkHeight;
        yes_no_params.topMargin = screenHeight * 64 / benchmarkHeight;
        yes_no_popup_layout.setLayoutParams(yes_no_params);

        LinearLayout.LayoutParams horizontalParams = (LinearLayout.LayoutParams) ivHorizontalLine.getLayoutParams();
        // Truncation matters for thin lines: 4 gives 3 on a 1920-high screen, but 0 on any screen
        // under 640 pixels high.
        horizontalParams.height = screenHeight * 4 / benchmarkHeight;
        ivHorizontalLine.setLayoutParams(horizontalParams);

        LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) layout_btn.getLayoutParams();
        buttonParams.height = screenHeight * 132 / benchmarkHeight;
        layout_btn.setLayoutParams(buttonParams);

        LinearLayout.LayoutParams verticalParams = (LinearLayout.LayoutParams) ivVerticalLine.getLayoutParams();
        // The vertical divider scales with width instead: 4 * 1080 / 1440 gives 3 pixels on a
        // screen 1080 wide.
        verticalParams.width = screenWidth * 4 / benchmarkWidth;
        ivVerticalLine.setLayoutParams(verticalParams);
    }

    /**
     * Returns true only when an active network exists and reports itself connected. Any exception
     * on the way is swallowed and yields false.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean isConnected = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            isConnected = networkInfo != null && networkInfo.isConnected();
        } catch (Exception e) {
        }
        return isConnected;
    }

    /**
     * Returns true at once when connected. Otherwise it shows a dialog whose Settings button opens
     * the system settings screen, then returns false without waiting for the user. Failures while
     * building or showing the dialog are swallowed and still give false.
     */
    public static boolean ShowNetworkDialog(final Context context) {
        if (isNetworkAvailable(context)) {
            return true;
        }
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setMessage("There seems to be no internet connectivity. Please check your internet connection and try again");
            alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    context.startActivity(new Intent(Settings.ACTION_SETTINGS));
                }
            });
            alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alert = alertDialog.create();
            alert.show();
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Each font helper creates a new Typeface from the named asset on every call, and nothing is
     * cached between calls.
     */
    public static Typeface LatoMedium(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Medium.ttf");
    }

    public static Typeface LatoBold(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Bold.ttf");
    }

    public static Typeface PlayFair(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/PlayfairDisplay-Regular.otf");
    }

    public static Typeface RobotoRegular(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Regular.ttf");
    }

    public static Typeface RobotoLight(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Light.ttf");
    }

    public static Typeface LatoRegular(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Regular.ttf");
    }

    public static Typeface LatoSemibold(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Semibold.ttf");
    }

    public static Typeface TWCenMT(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/fontscorecomttwcenmt.ttf");
    }

    public static Typeface LatoSemiboldItalic(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/lato-semibolditalic.ttf");
    }

    public static Typeface LatoMediumItalic(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/Lato-MediumItalic.ttf");
    }

    /**
     * Loads the same Lato-Regular asset as LatoRegular.
     */
    public static Typeface ComicSansMSRegular(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Regular.ttf");
    }

    /**
     * Loads the same Lato-Bold asset as LatoBold.
     */
    public static Typeface ComicSansMSBold(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/Lato-Bold.ttf");
    }
}
