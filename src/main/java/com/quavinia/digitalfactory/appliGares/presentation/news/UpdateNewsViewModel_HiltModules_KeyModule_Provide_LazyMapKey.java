/*
 * Holds the lazy class key of KeyModule.provide as a class-name string, with keepFieldType
 * referencing the same view model type.
 */
package com.quavinia.digitalfactory.appliGares.presentation.news;

public final class UpdateNewsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static UpdateNewsViewModel keepFieldType;

  public static String lazyClassKeyName = "com.quavinia.digitalfactory.appliGares.presentation.news.UpdateNewsViewModel";
}
