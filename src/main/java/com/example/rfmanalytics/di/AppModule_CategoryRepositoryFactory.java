/*
 * Yields a CategoryRepository by resolving a CategoryDao and an ItemCategorizer from two providers
 * and passing them to AppModule.INSTANCE.categoryRepository, which builds a new repository each
 * time.
 */
package com.example.rfmanalytics.di;

import app.core.ItemCategorizer;
import dagger.internal.Factory;
import app.core.CategoryDao;
import app.core.CategoryRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies CategoryRepository as a CategorySource built from a CategoryDao and a
 * ItemCategorizer.
 */
public final class AppModule_CategoryRepositoryFactory implements Factory<CategoryRepository> {
  private final Provider<CategoryDao> categoryDaoProvider;

  private final Provider<ItemCategorizer> categorizerProvider;

  /**
   * Neither provider is resolved here; lookups wait until get.
   */
  public AppModule_CategoryRepositoryFactory(Provider<CategoryDao> categoryDaoProvider,
      Provider<ItemCategorizer> categorizerProvider) {
    this.categoryDaoProvider = categoryDaoProvider;
    this.categorizerProvider = categorizerProvider;
  }

  @Override
  public CategoryRepository get() {
    // Both providers are resolved on every get, the DAO first, so each call always yields a new
    // repository.
    return categoryRepository(categoryDaoProvider.get(), categorizerProvider.get());
  }

  public static AppModule_CategoryRepositoryFactory create(
      Provider<CategoryDao> categoryDaoProvider, Provider<ItemCategorizer> categorizerProvider) {
    return new AppModule_CategoryRepositoryFactory(categoryDaoProvider, categorizerProvider);
  }

  public static CategoryRepository categoryRepository(CategoryDao categoryDao,
      ItemCategorizer categorizer) {
    CategoryRepository categoryRepository = AppModule.INSTANCE.categoryRepository(categoryDao, categorizer);
    // A null repository is rejected with an exception rather than injected.
    Preconditions.checkNotNull(categoryRepository);
    return categoryRepository;
  }
}
