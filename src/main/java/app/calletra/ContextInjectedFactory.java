package app.calletra;

import android.content.Context;

import h.c.b;

import j.a.a;

public final class ContextInjectedFactory implements b<InsertUrlFactory> {
  private final a<Context> contextProvider;

  public ContextInjectedFactory(a<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }

  public static b<InsertUrlFactory> create(a<Context> contextProvider) {  
    return new ContextInjectedFactory(contextProvider);  
  }

  @Override
  public InsertUrlFactory get() {
    // The Context is resolved on every call, and each call builds a separate InsertUrlFactory.
    return new InsertUrlFactory(contextProvider.get());
  }
}
