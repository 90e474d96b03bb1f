/*
 * Serializable holder of four int values (count, diff, month, year) with package-private getters
 * and setters and no checks or other logic; each field stays zero until its setter runs.
 */
package com.teltatro.views.widgets;

import java.io.Serializable;

final class CalendarState implements Serializable {
    private int count;
    private int diff;
    private int month;
    private int year;

    int getCount() {
        return this.count;
    }

    int getDiff() {
        return this.diff;
    }

    int getMonth() {
        return this.month;
    }

    int getYear() {
        return this.year;
    }

    void setCount(int count) {
        this.count = count;
    }

    void setDiff(int diff) {
        this.diff = diff;
    }

    void setMonth(int month) {
        this.month = month;
    }

    void setYear(int year) {
        this.year = year;
    }
}
