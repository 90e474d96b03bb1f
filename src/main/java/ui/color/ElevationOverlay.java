/*
 * Computes colors for elevated surfaces by mixing them toward an overlay color from the theme.
 * Elevation maps to a fraction on a logarithmic curve; compositeColor blends the opaque color by
 * that fraction and restores its alpha. The overlayIfSurface family does this only when the theme
 * enables it and the color matches the surface color, and each ForView variant first adds the
 * ancestors' elevation. Theme values are read once in the constructor.
 */
package ui.color;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import app.resources.Resources2;
import colors.ColorResolver;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.resources.MaterialAttributes;

public class ElevationOverlay {
    
    
    /**
     * Slope and intercept, in percent, of the curve in calculateOverlayFraction.
     */
    private static final float LOG_SCALE = 4.5F;
    
    private static final float LOG_OFFSET = 2.0F;
    
    private final boolean enabled;
    
    private final int surfaceColor;
    
    /**
     * Resolved from the surface attribute; only colors matching it get an overlay in
     * overlayIfSurface.
     */
    private final int backgroundColor;
    
    /**
     * Elevation is divided by this before the log curve is applied.
     */
    private final float density;
    
    
    public ElevationOverlay(@NonNull Context context) {
        this.enabled = MaterialAttributes.resolveBoolean(context, Resources2.Colors.ELEVATION_OVERLAY_ENABLED, false);
        this.surfaceColor = ColorResolver.getColor(context, Resources2.Colors.ELEVATION_OVERLAY_COLOR, 0);
        this.backgroundColor = ColorResolver.getColor(context, Resources2.Colors.COLOR_SURFACE, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }
    
    /**
     * Forces alpha to 255 before comparing, so a translucent copy of the surface color still
     * matches.
     */
    private boolean isBackgroundColor(@ColorInt int color) {
        return ColorUtils.setAlphaComponent(color, 255) == this.backgroundColor;
    }
    
    public int calculateOverlayAlpha(float elevation) {
        return Math.round(255.0F * this.calculateOverlayFraction(elevation));
    }
    
    /**
     * Returns 0 when density or elevation is not positive; otherwise (4.5 * ln(1 + elevation /
     * density) + 2) / 100, capped at 1. Example: elevation 8 at density 2 gives ln 5 ≈ 1.609, so
     * (7.24 + 2) / 100 ≈ 0.092, and calculateOverlayAlpha rounds 255 * 0.092 to 24.
     */
    public float calculateOverlayFraction(float elevation) {
        return !(this.density <= 0.0F) && !(elevation <= 0.0F) 
                        ? Math.min((LOG_SCALE * (float) Math.log1p(elevation / this.density) + LOG_OFFSET) / 100.0F, 1.0F) 
                        : 0.0F;
    }
    
    @ColorInt
    public int compositeColor(@ColorInt int color, float elevation) {
        float overlayFraction = this.calculateOverlayFraction(elevation);
        int alpha = Color.alpha(color);
        // Blends with alpha removed so the overlay fraction alone sets the mix, then puts the
        // original alpha back on the result.
        int colorOpaque = ColorUtils.setAlphaComponent(color, 255);
        int blendedColor = ColorResolver.blend(colorOpaque, this.surfaceColor, overlayFraction);
        return ColorUtils.setAlphaComponent(blendedColor, alpha);
    }
    
    @ColorInt
    public int compositeColorForView(@ColorInt int color, float elevation, @NonNull View view) {
        return this.compositeColor(color, elevation + this.getParentElevation(view));
    }
    
    @ColorInt
    public int overlayIfSurface(@ColorInt int color, float elevation) {
        return this.enabled && this.isBackgroundColor(color) ? this.compositeColor(color, elevation) : color;
    }
    
    @ColorInt
    public int overlayIfSurfaceForView(@ColorInt int color, float elevation, @NonNull View view) {
        return this.overlayIfSurface(color, elevation + this.getParentElevation(view));
    }
    
    @ColorInt
    public int overlayBackground(float elevation) {
        return this.overlayIfSurface(this.backgroundColor, elevation);
    }
    
    @ColorInt
    public int overlayBackgroundForView(float elevation, @NonNull View view) {
        return this.overlayBackground(elevation + this.getParentElevation(view));
    }
    
    public float getParentElevation(@NonNull View view) {
        return ViewUtils.getParentAbsoluteElevation(view);
    }
    
    @ColorInt
    public int getSurfaceColor() {
        return this.surfaceColor;
    }
    
    @ColorInt
    public int getBackgroundColor() {
        return this.backgroundColor;
    }
    
    public boolean isEnabled() {
        return this.enabled;
    }
}
