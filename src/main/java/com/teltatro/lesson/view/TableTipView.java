/*
 * Builds a table tip from JSON: "text" gives an optional caption, "titles" an optional header row,
 * "rows" the required body as an array of string arrays and "columnWidth" optional integer weights
 * per column. createView inflates the table layout, reads margins, paddings, text sizes and
 * colors, and attaches the layout. bindData then sets the caption and calls loadTable, which
 * builds one TableRow of TextView cells per array. Each row equalizes its cells' heights on its
 * first draw. Only the caption is registered for applyTextSize; the cells keep the fixed sizes
 * read in createView.
 */
package com.teltatro.lesson.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.teltatro.R;
import com.teltatro.lesson.utils.StyledTextParser;
import com.teltatro.utils.common.PinyinTypefaceHelper;
import com.teltatro.utils.common.ThemeResources;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TableTipView extends BaseTipView {

    private static final String TEXT_KEY = "text";
    private static final String ROWS_KEY = "rows";
    private static final String TITLES_KEY = "titles";
    private static final String COLUMN_WIDTH_KEY = "columnWidth";

    private int tableMargin;
    /**
     * Gap to the left of every cell except the first, and above every body row except the first.
     */
    private int cellMargin;

    private int cellPaddingHorizontal;
    private int cellPaddingVertical;

    private int cellTextSize;
    private int titleTextSize;

    private int cellBackgroundColor;
    private int cellTextColor;
    private int titleBackgroundColor;

    private View rootView;
    private TextView titleView;
    private TableLayout table;

    private String title;

    public TableTipView(Context context) {
        super(context);
    }

    private TextView createCell(int background, int textSize, int textColor, String text, int index, int width, Context context) {
        context.getResources().getBoolean(R.bool.scale_tip_image);
        TableRow.LayoutParams cellLayoutParams = new TableRow.LayoutParams();
        // A zero width with a weight splits the row by weight: weights 1, 2, 1 give the cells 25%,
        // 50% and 25% of the row's free width.
        cellLayoutParams.width = 0;
        cellLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        cellLayoutParams.weight=width;
        if(index>0) {
            cellLayoutParams.setMargins(cellMargin,0,0,0);
        }


        TextView cell = new TextView(context);
        StyledTextParser.parseString(text,cell,true,context);

        cell.setGravity(Gravity.CENTER_VERTICAL);
        cell.setLayoutParams(cellLayoutParams);
        // Pixel units, because the sizes were read with getDimensionPixelSize.
        cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        cell.setTextColor(textColor);
        cell.setBackgroundColor(background);
        // Padding is set on the left, top and bottom only; the text runs up to the cell's right
        // edge.
        cell.setPadding(cellPaddingHorizontal, cellPaddingVertical, 0, cellPaddingVertical);
        PinyinTypefaceHelper.getInstance(context).setNormalStyle(cell);

        return cell;
    }

    private void syncRowHeight(final ViewGroup row) {
        // The cells are wrap-content, so a short cell would end above its neighbours. On the first
        // draw each visible cell is set to the row's height so the backgrounds line up. The
        // listener removes itself, and returning false cancels this draw so the new heights are
        // laid out first.
        row.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                row.getViewTreeObserver().removeOnPreDrawListener(this);
                for (int i = 0; i < row.getChildCount(); i++) {
                        View cell = row.getChildAt(i);
                        if (cell.getVisibility() == View.VISIBLE) {
                            int height = row.getHeight();
                            TableRow.LayoutParams tableRowLP = (TableRow.LayoutParams) cell.getLayoutParams();
                            tableRowLP.height = height;
                            cell.setLayoutParams(tableRowLP);
                        }
                }
                return false;
            }
        });
    }

    @Override
    public void createView(ViewGroup parent) {
        super.createView(parent);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.lesson_tip_table, null, true);
        titleView = rootView.findViewById(R.id.table_title);
        registerTextView(titleView);
        table = rootView.findViewById(R.id.table_panel);

        Resources res = getContext().getResources();
        tableMargin = res.getDimensionPixelSize(R.dimen.tip_table_margin);
        cellMargin = res.getDimensionPixelSize(R.dimen.table_cell_margin);

        cellPaddingHorizontal = res.getDimensionPixelSize(R.dimen.tip_table_cell_padding_horizontal);
        cellPaddingVertical = res.getDimensionPixelSize(R.dimen.tip_table_cell_padding_vertical);

        titleTextSize = res.getDimensionPixelSize(R.dimen.tip_table_title_textsize);
        cellTextSize = res.getDimensionPixelSize(R.dimen.tip_exp_textsize);

        titleBackgroundColor = res.getColor(R.color.lightRed);
        // The cell colors come from theme attributes and follow the current theme; the header
        // color is a fixed resource.
        cellBackgroundColor = ThemeResources.getThemeAttrColor(getContext(), R.attr.tip_table_cell_background);
        cellTextColor = ThemeResources.getThemeAttrColor(getContext(), R.attr.textColorPrimary);

        parent.addView(rootView);
    }

    @Override
    public void bindData(JSONObject jsonData) {
        try {
            title = jsonData.getString(TEXT_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // loadTable throws a RuntimeException when the "rows" key is missing or the first row is
        // empty, and bindData does not catch it.
        loadTable(jsonData);
        // With no caption, the caption view is hidden and the table takes its top margin from
        // tip_text_view_margin instead.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) table.getLayoutParams();
            layoutParams.setMargins( 0, getContext().getResources().getDimensionPixelSize(R.dimen.tip_text_view_margin), 0,0);
            table.setLayoutParams(layoutParams);
        } else {
            titleView.setVisibility(View.VISIBLE);
            StyledTextParser.setStyledText(title, titleView,getContext());
        }
    }

    public void loadTable(JSONObject tableData) {
        JSONArray rowsData = null;
        try {
            rowsData = tableData.getJSONArray(ROWS_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (rowsData == null) {
            throw new RuntimeException("Table must have a row");
        }

        int columnCount = 0;
        try {
            // The column count comes from the first row only. An empty "rows" array makes this
            // throw, so the count stays 0 and the check below fails.
            columnCount = rowsData.getJSONArray(0).length();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (columnCount == 0) {
            throw new RuntimeException("Table must have a column");
        }

        // Default weight 1 for every column; these stay in use when "columnWidth" is absent,
        // because getJSONArray throws before the array is replaced.
        int[] columnSpacing = new  int[columnCount];
        for (int i = 0; i < columnCount; i++) {
            columnSpacing[i] = 1;
        }

        try {
            JSONArray columnWidthData = tableData.getJSONArray(COLUMN_WIDTH_KEY);

            // "columnWidth" replaces the defaults entirely. A cell index in the titles or rows
            // without an entry here gets weight 1.
            columnSpacing = new  int[columnWidthData.length()];
            for (int i = 0; i < columnWidthData.length(); i++) {
                // If an entry is not an integer, the loop stops here, and that entry and all later
                // ones keep weight 0 in the new array.
                columnSpacing[i] = columnWidthData.getInt(i);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }


        try {
            // Without "titles" this throws before any header row is built, so the table starts
            // with the body rows.
            JSONArray titlesData = tableData.getJSONArray(TITLES_KEY);
            TableRow titleRow = new TableRow(getContext());
            titleRow.setGravity(Gravity.CENTER);
            // Registering before the cells are added works, because the listener runs only when
            // the row is drawn.
            syncRowHeight(titleRow);
            for (int index = 0; index < titlesData.length(); index++) {
                String content = titlesData.getString(index);
                // Header cells use white text on the header color. A header cell past the end of
                // the weights gets weight 1.
                TextView title = createCell(titleBackgroundColor,
                                titleTextSize,
                                Color.WHITE,
                                content,
                                index,
                            index < columnSpacing.length ? columnSpacing[index] : 1,
                                getContext());
                titleRow.addView(title);
            }
            table.addView(titleRow);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            for (int rowIndex = 0; rowIndex < rowsData.length(); rowIndex++) {
                TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams();
                tableRowParams.setMargins(0, cellMargin, 0, 0);

                TableRow row = new TableRow(getContext());
                row.setGravity(Gravity.CENTER);
                // Body row 0 keeps the default params, so it sits directly under the header with
                // no gap; each later row gets a cellMargin gap above it.
                if (rowIndex > 0) {
                    row.setLayoutParams(tableRowParams);
                }
                JSONArray rowData = rowsData.getJSONArray(rowIndex);
                // A row may be shorter or longer than the first one; each cell's weight is looked
                // up by its own index.
                for (int index = 0; index < rowData.length(); index++) {
                    String content = rowData.getString(index);
                    TextView cell = createCell(cellBackgroundColor,
                            cellTextSize,
                            cellTextColor,
                            content,
                            index,
                            index < columnSpacing.length ? columnSpacing[index] : 1,
                            getContext());
                    row.addView(cell);
                }
                syncRowHeight(row);
                table.addView(row);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
