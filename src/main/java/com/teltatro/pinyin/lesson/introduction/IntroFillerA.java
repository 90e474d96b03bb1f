/*
 * Empty final class in this package, with no fields or methods.
 */
package com.teltatro.pinyin.lesson.introduction;

public final class IntroFillerA {
}
