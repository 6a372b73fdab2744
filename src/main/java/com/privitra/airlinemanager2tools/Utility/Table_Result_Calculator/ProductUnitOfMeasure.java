/*
 * Plain holder of a unit's name, item code and taxed price.
 */
package com.privitra.airlinemanager2tools.Utility.Table_Result_Calculator;

public class ProductUnitOfMeasure {
    String name;
    String productItemCode;
    double priceWithTax;
}
