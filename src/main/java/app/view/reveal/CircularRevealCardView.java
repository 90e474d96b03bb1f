/*
 * Card view that delegates drawing, opacity and its circular-reveal properties to revealHelper, a
 * d_2 built over this view in the constructor. draw and isOpaque go through revealHelper once it
 * exists, while c and d call the superclass draw and isOpaque directly, bypassing these overrides.
 * The overlay drawable, scrim color and reveal info accessors forward straight to revealHelper.
 */
package app.view.reveal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.circularreveal.g;

public class CircularRevealCardView extends com.google.android.material.card.a_2 implements g {
  @NonNull private final com.google.android.material.circularreveal.d_2 revealHelper;

  public CircularRevealCardView(Context context) {
    this(context, null /* attrs */);
  }

  public CircularRevealCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Assigned only after super(context, attrs) returns; a call to draw or isOpaque from the
    // superclass constructor would find it null, so those overrides check for it and fall back to
    // the superclass.
    revealHelper = new com.google.android.material.circularreveal.d_2(this);
  }

  @Override
  public void a() {
    revealHelper.a();
  }

  @Override
  public void b() {
    revealHelper.b();
  }

  @Override
  public void c(Canvas canvas) {
    super.draw(canvas);
  }

  @Override
  public boolean d() {
    return super.isOpaque();
  }

  @Override
  public void draw(Canvas canvas) {
    if (revealHelper != null) {
      revealHelper.c(canvas);
    } else {
      super.draw(canvas);
    }
  }

  @Nullable
  @Override
  public Drawable getCircularRevealOverlayDrawable() {
    return revealHelper.g();
  }

  @Override
  public void setCircularRevealOverlayDrawable(@Nullable Drawable drawable) {
    revealHelper.m(drawable);
  }

  @Override
  public int getCircularRevealScrimColor() {
    return revealHelper.h();
  }

  @Override
  public void setCircularRevealScrimColor(@ColorInt int color) {
    revealHelper.n(color);
  }

  @Nullable
  @Override
  public g.e getRevealInfo() {
    return revealHelper.j();
  }

  @Override
  public void setRevealInfo(@Nullable g.e revealInfo) {
    revealHelper.o(revealInfo);
  }

  @Override
  public boolean isOpaque() {
    if (revealHelper != null) {
      return revealHelper.l();
    }
    return super.isOpaque();
  }
}
