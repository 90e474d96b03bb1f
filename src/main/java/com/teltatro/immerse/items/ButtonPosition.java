/*
 * Pairs a Button with a grid row and column, where -1 in both means unplaced; setPosition places
 * it, reset unplaces it and matches tests a cell.
 */
package com.teltatro.immerse.items;

import android.widget.Button;

public class ButtonPosition{
    public ButtonPosition(Button mBtn)
    {
        button = mBtn;
    }
    /**
     * Because -1 marks "no position", matches(-1, -1) is true for an unplaced button.
     */
    public int row = -1;
    public int column = -1;
    public Button button;

    /**
     * check row and column matched
     */
    public boolean matches(int mRow, int mColumn)
    {
        boolean result = false;
        if (row == mRow && column == mColumn)
        {
            result = true;
        }
        return result;
    }

    /**
     * reset position
     */
    public void reset()
    {
        row = -1;
        column = -1;
    }

    public void setPosition(int mRow, int mColumn)
    {
        row = mRow;
        column = mColumn;
    }
}
