/*
 * Empty marker class carrying the data binding build annotation.
 */
package com.teltatro;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {
}
