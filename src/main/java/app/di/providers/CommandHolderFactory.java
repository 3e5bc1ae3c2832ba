/*
 * Supplies a CommandHolder by getting the bound CommandHolder.Command and passing it to
 * AppModule.provideCommandHolder.
 */
package app.di.providers;

import com.lanvonex.core.util.n1.CommandHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CommandHolderFactory implements Factory<CommandHolder> {
  private final AppModule module;

  private final Provider<CommandHolder.Command> commandProvider;

  public CommandHolderFactory(AppModule module, Provider<CommandHolder.Command> commandProvider) {
    this.module = module;
    this.commandProvider = commandProvider;
  }

  @Override
  public CommandHolder get() {
    // A fresh Command is requested and a new CommandHolder is built on every get(). Nothing is
    // cached here, so sharing depends on the graph's scoping.
    return Preconditions.checkNotNull(module.provideCommandHolder(commandProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommandHolder> create(AppModule module,
      Provider<CommandHolder.Command> commandProvider) {
    return new CommandHolderFactory(module, commandProvider);
  }
}
