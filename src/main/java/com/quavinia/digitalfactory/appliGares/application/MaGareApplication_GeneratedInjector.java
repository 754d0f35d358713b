/*
 * Members-injection hook for MaGareApplication, implemented by SingletonC's Dagger-generated
 * component.
 */
package com.quavinia.digitalfactory.appliGares.application;

/**
 * Interface généré pour MaGareApplication.
 */
public interface MaGareApplication_GeneratedInjector {
  void injectMaGareApplication(MaGareApplication maGareApplication);
}
