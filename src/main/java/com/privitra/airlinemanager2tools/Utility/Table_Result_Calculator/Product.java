/*
 * Plain holder of a product's name, item code and units.
 */
package com.privitra.airlinemanager2tools.Utility.Table_Result_Calculator;

import java.util.ArrayList;

public class Product {
    String name;
    String itemCode;
    ArrayList<ProductUnitOfMeasure> unitOfMeasures;
}
