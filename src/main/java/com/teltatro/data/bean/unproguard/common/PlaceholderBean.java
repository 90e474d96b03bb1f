package com.teltatro.data.bean.unproguard.common;

import java.io.Serializable;

/**
 * 占位的Bean对象
 */
public class PlaceholderBean implements Serializable {
}
