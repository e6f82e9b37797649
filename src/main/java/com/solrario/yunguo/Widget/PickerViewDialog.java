/*
 * Declares an empty class that has no fields, constructors or methods.
 */
package com.solrario.yunguo.Widget;

public class PickerViewDialog {
}
