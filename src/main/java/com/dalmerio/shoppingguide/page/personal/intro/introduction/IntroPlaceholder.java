/*
 * An empty class with no fields or methods; nothing in it runs.
 */
package com.dalmerio.shoppingguide.page.personal.intro.introduction;

public class IntroPlaceholder {
}
