package com.accenture.montana.di.module;

import com.accenture.montana.api.ApiClient;
import com.accenture.montana.preferences.AppSettings;
import com.accenture.montana.tools.session.UserSession;

/**
 * The only service factory with inputs. AppSettings and UserSession are pulled from the supplied
 * providers on every provideInstance call.
 */
public final class RequestServiceFactory implements a.a.b_2 {
  private final ServiceModule module;

  private final javax.a.a_2<AppSettings> connectionInfoProvider;

  private final javax.a.a_2<UserSession> cacheProvider;

  public RequestServiceFactory(
      ServiceModule module,
      javax.a.a_2<AppSettings> connectionInfoProvider,
      javax.a.a_2<UserSession> cacheProvider) {
    assert module != null;
    this.module = module;
    assert connectionInfoProvider != null;
    this.connectionInfoProvider = connectionInfoProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public Object b() {
    return provideInstance();
  }

  /**
   * Java evaluates arguments left to right, so the AppSettings provider is queried before the
   * UserSession provider. Nothing is cached between calls.
   */
  public ApiClient provideInstance() {
    return a.a.c.a(module.createRequestService(connectionInfoProvider.b(), cacheProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.b_2<ApiClient> create(
      ServiceModule module,
      javax.a.a_2<AppSettings> connectionInfoProvider,
      javax.a.a_2<UserSession> cacheProvider) {
    return new RequestServiceFactory(module, connectionInfoProvider, cacheProvider);
  }
}
