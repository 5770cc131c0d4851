/*
 * Declares a class with no fields or methods of its own.
 */
package com.ralbedor.pinnaclelive.Models;

public class PendingOrderList {
}
