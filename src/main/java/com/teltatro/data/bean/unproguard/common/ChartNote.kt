/*
 * Flattens a string table with optional row and column headers into one row-major cell list for a
 * grid, and spanSize gives that grid's width: the data columns plus one when row headers exist.
 */
package com.teltatro.data.bean.unproguard.common

class ChartNote : SerializableBean{
    var title: String? = null
    var rowHs: List<String>? = null
    var colHs: List<String>? = null
    var data: List<List<String>> = listOf()

    val flatData: List<ChartCell>
        get() {
            val result = mutableListOf<ChartCell>()
            val rows = data.flatten().map { ChartCell(it, false) }.toMutableList()

            val col = this.data.firstOrNull()?.count()?:0

            if (this.rowHs != null && this.colHs != null){
                result.add(ChartCell("", true))
            }

            this.colHs?.let {
                result.addAll(it.map { t->ChartCell(t,true) })
            }

            // each row header goes in front of its row of cells
            this.rowHs?.let {
                // With 2 data columns, headers land at indices 0 and 3, giving h0,a,b,h1,c,d; each
                // insert shifts the later cells, which the col+1 stride allows for.
                it.forEachIndexed { i, _ ->
                    rows.add(i*(col+1),ChartCell(it[i],true))
                }
            }

            result.addAll(rows)
            return result.toList()
        }

    class ChartCell(val text:String,val isTitle:Boolean)

    val spanSize: Int
        get() {
            return (this.data.firstOrNull()?.count() ?: 0) + if(this.rowHs == null) 0 else 1
        }

}
