/*
 * Hands out AlertDialog.Builder instances that AppModule creates from a provided Context. The
 * module calls new each time, so every get() returns a fresh builder and settings on one never
 * carry over to the next.
 */
package app.di.main;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public final class AlertDialogBuilderFactory implements dagger.internal.Factory<AlertDialog.Builder> {
  private final AppModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public AlertDialogBuilderFactory(AppModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlertDialog.Builder get() {
    AlertDialog.Builder provideAlertDialogBuilder = module.provideAlertDialogBuilder(contextProvider.get());
    // A builder made with new is never null, so this check only enforces the non-null contract.
    dagger.internal.Preconditions.checkNotNull(provideAlertDialogBuilder, "Cannot return null from a non-@Nullable @Provides method");
    return provideAlertDialogBuilder;
  }

  public static dagger.internal.Factory<AlertDialog.Builder> create(AppModule module, javax.inject.Provider<Context> contextProvider) {
    return new AlertDialogBuilderFactory(module, contextProvider);
  }
}
