/*
 * Holds one item's fields; all except netAmount are stored as text.
 */
package me.ixriria.pdfinvoice

data class ModelItems( val itemName:String, val itemDesc:String, val quantity:String, val disAmount:String, val vat:String, val netAmount:Float)
