/*
 * Shows a character stroke canvas. A WebView runs a bundled SVG page, and a HandwritingView
 * stacked on top of it takes the user's strokes. Drawing commands become canvas.* JavaScript calls
 * that evalJs posts to the WebView. The view keeps the current stroke index, a write-failure count
 * and a pass or fail result for each stroke, which callers advance and read. setGraphDatum stores
 * the character and reloads the page, initCanvas sends the character's strokes, axis points and
 * scale, and PageListener reports page loads and the page's end-of-demonstration alert.
 */
package com.teltatro.ui.layouts;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.teltatro.data.CharacterData;
import com.teltatro.utils.ListUtils;
import com.teltatro.utils.DataConverter;
import com.teltatro.utils.common.WebViewHelper;

import java.util.List;

public class CharacterView extends FrameLayout {

    /**
     * Supplies stroke strings, axis points, scale, stroke count and radical indices.
     * isAllStrokesDone and the coloring loops read it without a null check, so it must be set
     * first.
     */
    private CharacterData       graphData;
    private WebView             webView;
    private HandwritingView     handwritingView;
    private WriteListener       writeListener;
    private PageListener        pageListener;
    private boolean             handwritingEnabled;
    /**
     * Reset to 0 by setGraphDatum and resetStrokeIndex, and advanced only by incrementStrokeIndex.
     */
    private int                 currentStrokeIndex = 0;
    /**
     * Raised by incrementWriteFailed and zeroed only by resetWriteFailed. setGraphDatum leaves it
     * unchanged.
     */
    private int                 writeFailedTimes   = 0;
    /**
     * Holds true for a pass and false for a fail, keyed by stroke index. It is cleared whenever
     * the stroke index is reset.
     */
    private SparseArray<Boolean> strokeResults;

    public static final int DEFAULT_STROKE_WIDTH = 6;
    public static final int DEFAULT_SCALE = 3;

    // js functions
    private static final String SVG_PAGE_URL = "file:///android_asset/svg/svg.html";
    /**
     * evalJs prepends this to every script it posts.
     */
    private static final String JS_PREFIX = "javascript:";
    private static final String JS_DEMO_ALL_STROKES = "canvas.demonstrateStrokes()";
    /**
     * Filled by initCanvas with the graph strings, the axis paths as JSON and an integer scale,
     * which %d requires.
     */
    private static final String JS_INIT = "init(%1$s, %2$s, %3$d)";
    private static final String JS_CLEAR_GRAPH_STROKES = "canvas.clearGraphStrokes()";
    private static final String JS_SHOW_GRID = "canvas.showGrid()";
    private static final String JS_HIDE_GRID = "canvas.hideGrid()";
    private static final String JS_REMOVE_GUIDE = "canvas.removeGuideFinger()";
    private static final String JS_CLEAR_STROKES = "canvas.clearDemonstrateStrokes()";
    private static final String JS_CLEAR_WRITE_PATHS = "canvas.clearWritePaths()";

    private static final String COLOR_GRAY = "#EEEEEE";
    private static final String COLOR_BLUE = "#4D95D7";
    private static final String COLOR_LIGHT_GRAY = "#D4DCDC";
    private static final String COLOR_DARK = "#333333";
    private static final String COLOR_TEXT = "#333333";
    private static final String COLOR_RED = "#F14141";
    private static final String COLOR_GREEN = "#2BAF2C";

    /**
     * The page raises a JavaScript alert with exactly this text when a stroke demonstration ends,
     * and onJsAlert turns it into onStrokeDemoFinished.
     */
    private static final String STROKE_DEMO_FINISHED_MESSAGE =
            "HanziCanvasStrokesDemonstrationDidFinishNotification";

    public CharacterView(Context context) {
        this(context, null);
    }

    public CharacterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CharacterView(Context context, AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init2(context);
    }

    private void bindTouchListener() {
        // Touch start and touch end on the handwriting layer go to whichever WriteListener is set
        // at that moment.
        handwritingView.setOnTouchActionListener(new HandwritingView.OnTouchActionListener() {

            @Override
            public void onTouchStart() {
                if (writeListener != null) {
                    writeListener.onWriteStart();
                }
            }

            @Override
            public void onTouchEnd() {
                if (writeListener != null) {
                    writeListener.onWriteEnd();
                }
            }
        });
        // Handwriting starts disabled and stays that way until setHandwritingEnabled(true).
        setHandwritingEnabled(false);
    }

    /**
     * Each path is converted by DataConverter.pointsToJson and joined with commas, so two paths A
     * and B give "[A,B]". An empty list gives "[]".
     */
    public static String toJsonPaths(List<List<Point>> paths) {
        StringBuilder sb = new StringBuilder();
        if (ListUtils.isNotEmpty(paths)) {
            sb.append("[");
            for (List<Point> p : paths) {
                sb.append(DataConverter.pointsToJson(p)).append(",");
            }
            // This branch only runs with at least one path, so there is always a trailing comma to
            // drop.
            sb.deleteCharAt(sb.length() - 1);
            sb.append("]");
        } else {
            sb.append("[]");
        }
        return sb.toString();
    }

    private void init2(Context context) {
        // Keeps a single gesture from being split between the WebView and the handwriting layer.
        setMotionEventSplittingEnabled(false);
        // The WebView is built with the application context rather than the view's context.
        webView = new WebView(context.getApplicationContext());
        handwritingView = new HandwritingView(context);
        ViewGroup.MarginLayoutParams webParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(webView, webParams);
        ViewGroup.MarginLayoutParams handwritingParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Added second, so it is drawn above the WebView and gets touches first.
        addView(handwritingView, handwritingParams);
        bindTouchListener();

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        final CharacterView characterView = this;
        WebChromeClient mWebChromeClient = new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Only this exact message fires the callback. Every alert, this one included, then
                // goes on to the default handling.
                if (message.equals(STROKE_DEMO_FINISHED_MESSAGE) && pageListener != null) {
                    pageListener.onStrokeDemoFinished(characterView);
                }
                return super.onJsAlert(view, url, message, result);
            }
        };
        webView.setWebChromeClient(mWebChromeClient);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                if (pageListener != null) {
                    pageListener.onPageFinished2(view, url);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded inside this same WebView.
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(SVG_PAGE_URL);
        webView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming ACTION_MOVE keeps drags from scrolling the page, while down, up and
                // other actions still reach the WebView.
                return event.getAction() == MotionEvent.ACTION_MOVE;
            }
        });
        strokeResults = new SparseArray<>();
    }

    /**
     * Convert the points to a JSON string.
     *
     * @param pointFs points.
     *
     * @return Json string.
     */
    private String toJsonPoints(List<PointF> pointFs) {
        return DataConverter.pointFsToJson(pointFs);
    }

    /**
     * Posting puts scripts on the UI thread in the order they were called. Once release has nulled
     * the WebView, nothing is posted.
     */
    private void evalJs(final String script) {
        if (webView != null) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    String js = JS_PREFIX + script;
                    WebViewHelper.runJavascript(webView, js);
                }
            });
        }
    }

    public void clearListeners() {
        pageListener = null;
        writeListener = null;
    }

    public void incrementStrokeIndex() {
        currentStrokeIndex++;
    }

    public void demonstrateStroke(int index) {
        evalJs("canvas.demonstrateStroke(" + index + ")");
    }

    /**
     * The color becomes a single-quoted JS string: drawStroke(2, "#4D95D7") runs
     * canvas.drawStroke(2, '#4D95D7').
     */
    public void drawStroke(int index, String color) {
        evalJs("canvas.drawStroke(" + index + ", '" + color + "')");
    }

    public void animateWritePath(int index, List<PointF> pointFs) {
        evalJs("canvas.animateWritePath(" + index + ", " + toJsonPoints(pointFs) + ")");
    }

    public void setStrokeResult(int index, boolean result) {
        strokeResults.put(index, result);
    }

    public void demonstrateStrokeWithColor(int index, boolean repeats, String color) {
        // The repeats flag is sent as the string "YES" or "NO" inside an options object that also
        // carries the color.
        evalJs(repeats ? "canvas.demonstrateStroke(" + index + ", {\"repeats\": \"YES\",\"color\":\"" + color + "\"})"
                : "canvas.demonstrateStroke(" + index + ", {\"repeats\": \"NO\",\"color\":\"" + color + "\"})");
    }

    public void drawWritePaths(String paths) {
        // The paths reach the page as a single-quoted string, not as a JS array.
        evalJs("canvas.drawWritePaths('" + paths + "')");
    }

    public void incrementWriteFailed() {
        writeFailedTimes++;
    }

    public void showAxis(int index) {
        evalJs("canvas.showAxis(" + index + ")");
    }

    public void drawWritePath(int index, String color) {
        evalJs("canvas.drawWritePath(" + index + ",'" + color + "')");
    }

    public void resetWriteFailed() {
        writeFailedTimes = 0;
    }

    public void twinkle(int index) {
        evalJs("canvas.twinkle(" + index + ")");
    }

    public void resetStrokeIndex() {
        currentStrokeIndex = 0;
        clearStrokeResults();
    }

    public void showGuideFinger(int start) {
        // The guide finger repeats, with a moveDelay of 600 passed to the page.
        evalJs("canvas.showGuideFinger(" + start + ", {\"repeats\": \"YES\", \"moveDelay\": 600})");
    }

    /**
     * Check if current stroke exceeds the total.
     *
     * @return All strokes are painted or not.
     */
    public boolean isAllStrokesDone() {
        // With 5 strokes, the index reaches 5 after five increments, and this then returns true.
        return currentStrokeIndex >= graphData.getStrokeNum();
    }

    public void initCanvas() {
        // Nothing is sent until a character has been set.
        if (graphData != null) {
            evalJs(String.format(JS_INIT, graphData.getGraphStrings(),
                                 toJsonPaths(graphData.getAxisPoints()),
                                 graphData.getScale()));
        }
    }

    public void clearGraphStrokes() {
        evalJs(JS_CLEAR_GRAPH_STROKES);
    }

    public int getCurrentStrokeIndex() {
        return currentStrokeIndex;
    }
    public double[] getNormalizedPointsForRecognizer() {
        return handwritingView.getNormalizedPointsForRecognizer();
    }

    public int getWriteFailedTimes() {
        return writeFailedTimes;
    }

    public void demonstrateStrokes() {
        evalJs(JS_DEMO_ALL_STROKES);
    }

    public void clearDemonstrateStrokes() {
        evalJs(JS_CLEAR_STROKES);
    }

    public void clearWritePaths() {
        evalJs(JS_CLEAR_WRITE_PATHS);
    }

    public void showGrid() {
        evalJs(JS_SHOW_GRID);
    }

    public void hideGrid() {
        evalJs(JS_HIDE_GRID);
    }

    public void removeGuideFinger() {
        evalJs(JS_REMOVE_GUIDE);
    }

    public void reloadCanvas() {
        webView.reload();
    }

    public void colorAllGraphStrokesGray() {
        // Issues one drawStroke for each graph string, with stroke indices running from 0 upward.
        for (int i = 0; i < graphData.getGraphStrings().size(); i++) {
            drawStroke(i, COLOR_GRAY);
        }
    }

    public void colorStrokeResults() {
        // SparseArray iterates in ascending key order. Strokes with no recorded result are left
        // untouched.
        for (int i = 0; i < strokeResults.size(); i++) {
            if (strokeResults.valueAt(i)) {
                drawWritePath(strokeResults.keyAt(i), COLOR_GREEN);
            } else {
                drawWritePath(strokeResults.keyAt(i), COLOR_RED);
            }
        }
    }

    public void colorRadicalStrokes() {
        // Each radical index is a stroke index and is drawn blue.
        for (int i = 0; i < graphData.getRadicalIndice().size(); i++) {
            drawStroke(graphData.getRadicalIndice().get(i), COLOR_BLUE);
        }
    }

    public void clearAll() {
        clearGraphStrokes();
        clearWritePaths();
        clearDemonstrateStrokes();
    }

    public void demonstrateCurrentStroke() {
        // Shows the axis for the current stroke rather than running a stroke demonstration.
        showAxis(currentStrokeIndex);
    }

    public void setGraphDatum(CharacterData data) {
        // The stroke index and results are reset and the page reloads, but the failure count is
        // kept.
        this.graphData = data;
        currentStrokeIndex = 0;
        clearStrokeResults();
        webView.reload();
    }

    public void setHandwritingEnabled(boolean enabled) {
        this.handwritingEnabled = enabled;
        handwritingView.setHandwritingEnabled(this.handwritingEnabled);
    }

    public void setPageListener(PageListener listener) {
        this.pageListener = listener;
    }

    public void setWriteListener(WriteListener listener) {
        this.writeListener = listener;
    }

    public void drawCurrentWritePath() {
        // Sends the handwriting view's points, already normalized for the page, as an animated
        // write path at the current stroke index.
        animateWritePath(currentStrokeIndex, handwritingView.getNormalizedPointsForJS());
    }

    public void demonstrateCurrentStrokeRepeat() {
        demonstrateStrokeWithColor(currentStrokeIndex, true, COLOR_LIGHT_GRAY);
    }

    public void colorGraphStrokesBlue() {
        for (int i = 0; i < graphData.getGraphStrings().size(); i++) {
            drawStroke(i, COLOR_BLUE);
        }
    }

    public void clearStrokeResults() {
        // Clears in place, and only allocates a new array when none exists.
        if (strokeResults != null) {
            strokeResults.clear();
        } else {
            strokeResults = new SparseArray<>();
        }
    }

    /**
     * The path turns red at once. After 200 ms the same path is redrawn dark, with the index
     * read when this is called.
     */
    public void flashCurrentStrokeError() {
        final int index = currentStrokeIndex;
        drawWritePath(index, COLOR_RED);
        // postDelayed on this view runs the redraw on the UI thread. If release has run in the
        // meantime, the redraw is dropped by evalJs.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                drawWritePath(index, COLOR_DARK);
            }
        }, 200);
    }

    public void twinkleCurrentStroke() {
        twinkle(currentStrokeIndex);
    }

    public void release() {
        if (webView != null) {
            // Empties the page and its history before removing and destroying the WebView.
            // Afterwards, reloadCanvas and setGraphDatum must not be called, because they use
            // webView directly.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    public interface WriteListener {
        /**
         * Called when a touch starts on the handwriting layer. onWriteEnd is called when it ends.
         */
        void onWriteStart();

        void onWriteEnd();
    }

    public interface PageListener {
        /**
         * Called for every finished page load, including the reloads from setGraphDatum and
         * reloadCanvas.
         */
        void onPageFinished2(WebView webView, String url);

        void onStrokeDemoFinished(CharacterView view);
    }
}
