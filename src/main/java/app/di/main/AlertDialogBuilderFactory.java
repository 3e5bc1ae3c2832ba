package app.di.main;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Wraps AppModule.provideAlertDialogBuilder. Every get() yields a new AlertDialog.Builder tied to
 * whatever Context the provider returns at that moment.
 */
public final class AlertDialogBuilderFactory implements h.c.b<AlertDialog.Builder> {
  private final AppModule module;

  private final j.a.a<Context> contextProvider;

  public AlertDialogBuilderFactory(AppModule module, j.a.a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlertDialog.Builder get() {
    AlertDialog.Builder provideAlertDialogBuilder = module.provideAlertDialogBuilder(contextProvider.get());
    h.c.d.a(provideAlertDialogBuilder, "Cannot return null from a non-@Nullable @Provides method");
    return provideAlertDialogBuilder;
  }

  public static h.c.b<AlertDialog.Builder> create(AppModule module, j.a.a<Context> contextProvider) {
    return new AlertDialogBuilderFactory(module, contextProvider);
  }
}
