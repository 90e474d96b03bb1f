/*
 * A mnemonic with optional text and image reference. Both fields are nullable and mutable through
 * setters.
 */
package com.teltatro.data.bean.unproguard.common;

import annotations.Nullable;

import java.io.Serializable;

public final class Mnemonic implements Serializable {
    /**
     * The no-argument constructor starts text as "" but image as null. The two-argument form
     * stores whatever it is given, null included.
     */
    public Mnemonic() {
        this.text = "";
        this.image = null;
    }

    @Nullable
    public final String getImage() {
        return this.image;
    }

    @Nullable
    public final String getText() {
        return this.text;
    }

    public final void setImage(@Nullable String image) {
        this.image = image;
    }

    public final void setText(@Nullable String text) {
        this.text = text;
    }

    @Nullable
    private String text;
    @Nullable
    private String image;

    public Mnemonic(@Nullable String text, @Nullable String image) {
        this.text = text;
        this.image = image;
    }
}
