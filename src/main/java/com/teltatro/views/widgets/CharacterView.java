package com.teltatro.views.widgets;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.teltatro.data.bean.unproguard.StrokeData;
import com.teltatro.handwriting.Result;
import com.teltatro.utils.DataConverter;
import com.teltatro.utils.common.WebViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A Chinese character drawn stroke by stroke: the strokes of a StrokeData are drawn and animated
 * by the page in assets/svg/svg.html (a WebView, driven through its "canvas" script object), and
 * a HandwritingView on top of it takes the learner's strokes. Each finished stroke is reported to
 * the WriteListener; the caller judges it and moves on with nextStroke.
 */
public class CharacterView extends FrameLayout {

    public interface PageListener {
        void onPageLoaded(WebView webView, String url);

        void onDemonstrationFinished(CharacterView characterView);
    }

    public interface WriteListener {
        /** A stroke has been written (the finger has lifted); the points are ready to be judged. */
        void onWriteStarted();

        default void onWriteFinished() {
        }
    }

    private static final String SVG_PAGE_URL = "file:///android_asset/svg/svg.html";
    private static final String STROKE_DEMO_FINISHED_MESSAGE =
            "HanziCanvasStrokesDemonstrationDidFinishNotification";
    private static final String COLOR_DEFAULT = "#333333";
    private static final String COLOR_LIGHT_GRAY = "#D4DCDC";
    private static final String COLOR_RED = "#F14141";
    private static final String COLOR_GREEN = "#2BAF2C";

    private WebView webView;
    private final HandwritingView handwritingView;
    private StrokeData graphDatum;
    private PageListener pageListener;
    private WriteListener writeListener;
    private boolean handwritingEnabled;
    private int currentStrokeIndex;
    private int writeFailedTimes;
    private int lastWrittenIndex = -1;
    private final SparseBooleanArray strokeResults = new SparseBooleanArray();

    public CharacterView(Context context) {
        this(context, null);
    }

    public CharacterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CharacterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMotionEventSplittingEnabled(false);
        webView = new WebView(context.getApplicationContext());
        handwritingView = new HandwritingView(context);
        addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(handwritingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handwritingView.setOnTouchActionListener(new HandwritingView.OnTouchActionListener() {
            @Override
            public void onTouchDown() {
            }

            @Override
            public void onTouchUp() {
                if (writeListener != null) {
                    writeListener.onWriteStarted();
                }
                if (writeListener != null) {
                    writeListener.onWriteFinished();
                }
            }
        });
        setHandwritingEnabled(false);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                if (STROKE_DEMO_FINISHED_MESSAGE.equals(message) && pageListener != null) {
                    pageListener.onDemonstrationFinished(CharacterView.this);
                }
                result.confirm();
                return true;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (pageListener != null) {
                    pageListener.onPageLoaded(view, url);
                }
            }
        });
        webView.setOnTouchListener((v, event) -> event.getAction() == MotionEvent.ACTION_MOVE);
        webView.loadUrl(SVG_PAGE_URL);
    }

    private void evalJs(final String script) {
        final WebView view = webView;
        if (view != null) {
            view.post(() -> WebViewHelper.runJavascript(view, "javascript:" + script));
        }
    }

    public PageListener getPageListener() {
        return pageListener;
    }

    public void setPageListener(PageListener listener) {
        this.pageListener = listener;
    }

    public WriteListener getWriteListener() {
        return writeListener;
    }

    public void setWriteListener(WriteListener listener) {
        this.writeListener = listener;
    }

    public void clearListeners() {
        pageListener = null;
        writeListener = null;
    }

    public StrokeData getGraphDatum() {
        return graphDatum;
    }

    /** Shows another character: the stroke state is reset and the page reloads for it. */
    public void setGraphDatum(StrokeData datum) {
        this.graphDatum = datum;
        resetStrokeIndex();
        writeFailedTimes = 0;
        if (webView != null) {
            webView.reload();
        }
    }

    public boolean getHandwritingEnabled() {
        return handwritingEnabled;
    }

    public void setHandwritingEnabled(boolean enabled) {
        this.handwritingEnabled = enabled;
        handwritingView.setHandwritingEnabled(enabled);
    }

    /** Loads the character's strokes and axes into the page; call once the page has loaded. */
    public void initCanvas() {
        if (graphDatum != null) {
            evalJs(String.format("init(%1$s, %2$s, %3$d)", graphDatum.getGraphStrings(),
                    toJsonPaths(graphDatum.getAxisPoints()),
                    graphDatum.getScale()));
        }
    }

    /** The strokes' axis points as the page's JSON array of point arrays ("[]" when none). */
    private static String toJsonPaths(List<List<Point>> paths) {
        List<String> parts = new ArrayList<>();
        if (paths != null) {
            for (List<Point> path : paths) parts.add(DataConverter.pointsToJson(path));
        }
        return "[" + TextUtils.join(",", parts) + "]";
    }

    public int getCurrentStrokeIndex() {
        return currentStrokeIndex;
    }

    public void nextStroke() {
        currentStrokeIndex++;
    }

    public void resetStrokeIndex() {
        currentStrokeIndex = 0;
        lastWrittenIndex = -1;
        strokeResults.clear();
    }

    public boolean isAllStrokesDone() {
        return graphDatum == null || currentStrokeIndex >= graphDatum.getStrokeNum();
    }

    public double[] getNormalizedPointsForRecognizer() {
        return handwritingView.getNormalizedPointsForRecognizer();
    }

    public int getWriteFailedTimes() {
        return writeFailedTimes;
    }

    public void incrementWriteFailedTimes() {
        writeFailedTimes++;
    }

    public void resetWriteFailedTimes() {
        writeFailedTimes = 0;
    }

    public void setStrokeResult(int index, boolean correct) {
        strokeResults.put(index, correct);
    }

    public void showGrid() {
        evalJs("canvas.showGrid()");
    }

    public void hideGrid() {
        evalJs("canvas.hideGrid()");
    }

    public void hideMask() {
        evalJs("canvas.hideMask()");
    }

    public void drawStroke(int index, String color) {
        evalJs("canvas.drawStroke(" + index + ", '" + color + "')");
    }

    public void drawGraphStrokes() {
        drawGraphStrokesInColor(COLOR_DEFAULT);
    }

    public void drawGraphStrokesInColor(String color) {
        if (graphDatum != null) {
            for (int i = 0; i < graphDatum.getStrokeNum(); i++) {
                drawStroke(i, color);
            }
        }
    }

    public void clearGraphStrokes() {
        evalJs("canvas.clearGraphStrokes()");
    }

    /** Plays the strokes one after another; the page reports the end to onDemonstrationFinished. */
    public void demonstrateStrokes() {
        evalJs("canvas.demonstrateStrokes()");
    }

    public void demonstrateCurrentStroke() {
        evalJs("canvas.demonstrateStroke(" + currentStrokeIndex + ", {\"repeats\": \"YES\",\"color\":\"" + COLOR_LIGHT_GRAY + "\"})");
    }

    public void clearDemonstrateStrokes() {
        evalJs("canvas.clearDemonstrateStrokes()");
    }

    /** Draws the learner's current stroke into the character, smoothed onto the model stroke. */
    public void animateCurrentWritePath() {
        lastWrittenIndex = currentStrokeIndex;
        evalJs("canvas.animateWritePath(" + currentStrokeIndex + ", "
                + DataConverter.pointFsToJson(handwritingView.getNormalizedPointsForJS()) + ")");
    }

    private void drawWritePath(int index, String color) {
        evalJs("canvas.drawWritePath(" + index + ",'" + color + "')");
    }

    /** A stroke missed too often: the model stroke is drawn in red and the learner moves on. */
    public void markStrokeWrong() {
        drawStroke(currentStrokeIndex, COLOR_RED);
    }

    /** Colours the stroke just written by the recognizer's verdict (h == 1 is accepted). */
    public void showResultHint(Result result) {
        if (result != null && lastWrittenIndex >= 0) {
            drawWritePath(lastWrittenIndex, result.h == 1 ? COLOR_GREEN : COLOR_RED);
        }
    }

    /** Draws every written stroke again, green where it was right and red where it was wrong. */
    public void redrawWriteStrokes() {
        for (int i = 0; i < strokeResults.size(); i++) {
            int index = strokeResults.keyAt(i);
            if (strokeResults.valueAt(i)) {
                drawWritePath(index, COLOR_GREEN);
            } else {
                drawStroke(index, COLOR_RED);
            }
        }
    }

    public void clearWritePaths() {
        evalJs("canvas.clearWritePaths()");
    }

    public void twinkleCurrentStroke() {
        evalJs("canvas.twinkle(" + currentStrokeIndex + ")");
    }

    public void twinkleStroke(int index) {
        evalJs("canvas.twinkle(" + index + ")");
    }

    public void twinkleAllStrokes() {
        if (graphDatum != null) {
            for (int i = 0; i < graphDatum.getStrokeNum(); i++) {
                evalJs("canvas.twinkle(" + i + ")");
            }
        }
    }

    public void showGuideFinger(int start) {
        evalJs("canvas.showGuideFinger(" + start + ", {\"repeats\": \"YES\", \"moveDelay\": 600})");
    }

    public void removeGuideFinger() {
        evalJs("canvas.removeGuideFinger()");
    }

    /** The moving finger over the stroke to write next. */
    public void showStrokeGuide() {
        showGuideFinger(currentStrokeIndex);
    }

    public void removeStrokeGuide() {
        removeGuideFinger();
    }

    /** The whole character in light grey, as a model to write over. */
    public void showOutline() {
        drawGraphStrokesInColor(COLOR_LIGHT_GRAY);
    }

    public void hideOutline() {
        clearGraphStrokes();
    }

    /** Removes the learner's ink from the writing layer; the points stay for the recognizer. */
    public void clearHandwriting() {
        handwritingView.clearInk();
    }

    /** Clears everything the page draws: model strokes, demonstrations and written strokes. */
    public void clearCharacter() {
        clearDemonstrateStrokes();
        clearGraphStrokes();
        clearWritePaths();
    }

    /** Back to the first stroke, with no results and no failures counted. */
    public void resetProgress() {
        resetStrokeIndex();
        resetWriteFailedTimes();
    }

    public void destroyWebView() {
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            removeView(webView);
            webView.destroy();
            webView = null;
        }
    }
}
