package com.accenture.montana.api;

import android.content.Context;
import android.text.TextUtils;

import com.accenture.montana.model.DrawHistory;
import com.accenture.montana.model.DrawStatus;
import com.accenture.montana.model.GameType;
import com.accenture.montana.model.NavigationConfig;
import com.accenture.montana.model.PlayerLists;
import com.accenture.montana.model.ResponseWrapper;
import com.accenture.montana.model.barcode.ApiResponse;
import com.accenture.montana.model.barcode.BarcodeRequest;
import com.accenture.montana.model.coupon.CouponId;
import com.accenture.montana.model.coupon.CouponItem;
import com.accenture.montana.model.coupon.PlayslipResponse;
import com.accenture.montana.model.draw.DrawCategories;
import com.accenture.montana.model.game.GameCatalog;
import com.accenture.montana.model.login.LoginRequest;
import com.accenture.montana.model.login.LoginResponse;
import com.accenture.montana.model.registration.RegistrationRequest;
import com.accenture.montana.model.retailer.PolygonQuery;
import com.accenture.montana.model.retailer.RetailerListResponse;
import com.accenture.montana.model.user.EmailRequest;
import com.accenture.montana.model.user.SuccessResponse;
import com.accenture.montana.model.wallet.Balance;
import com.accenture.montana.model.wallet.WalletResponse;
import com.accenture.montana.preferences.AppSettings;
import com.accenture.montana.tools.session.UserSession;
import com.accenture.montana.util.exception.BadRequestException;
import com.accenture.montana.util.exception.ErrorMapper;
import com.accenture.montana.util.exception.UnauthUserException;
import com.accenture.montana.util.exception.UnknownRestException;
import com.accenture.montana.util.security.KeystoreHelper;
import com.intralot.montana.app.android.R;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Client of the app's backend, whose base URL is the string resource api_base_url (it ends with
 * '/'). Every call is asynchronous and answers through a ResultCallback on the main thread (Retrofit
 * delivers on the main looper on Android).
 * <p>
 * Endpoints, relative to the base URL: see BackendApi.
 * Every request carries the stored cookie in a Cookie header when one is stored. A 2xx reply's
 * JSON is a ResponseWrapper, the payload under "response" (calls that return nothing answer {} or
 * 204 without a body). An error reply's JSON is an ErrorResponse
 * {"error": {"errorMessage", "errorCode"}}: 400 becomes a BadRequestException, 401 an
 * UnauthUserException (the callback's flag: the session expired), any other status an
 * UnknownRestException; ErrorMapper turns each failure into the text the callback gets. Callers
 * compare these texts: errorCode "55" on register (e-mail taken), errorMessage "Syntax error
 * occurred!" on fantasy/{gameId} (no roster yet), and the codes' message "Please confirm the email
 * address for your account.".
 */
public class ApiClient {

	/**
	 * Every callback arrives on the main thread. The flag of onError is true when the server
	 * answered 401, so the user must sign in again.
	 */
	public interface ResultCallback<T> {
		void onSuccess(T result);

		void onError(String message, boolean sessionExpired);
	}

	private final Context context;
	private final AppSettings appSettings;
	private final UserSession userSession;
	private final KeystoreHelper keystoreHelper;
	private final String baseUrl;
	private final BackendApi api;

	public ApiClient(Context context, AppSettings appSettings, UserSession userSession,
					 KeystoreHelper keystoreHelper) {
		this.context = context;
		this.appSettings = appSettings;
		this.userSession = userSession;
		this.keystoreHelper = keystoreHelper;
		this.baseUrl = context.getString(R.string.api_base_url);

		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder
				.readTimeout(15L, TimeUnit.SECONDS)
				.writeTimeout(15L, TimeUnit.SECONDS)
				.connectTimeout(15L, TimeUnit.SECONDS)
				.addInterceptor(new Interceptor() {
					@Override
					public okhttp3.Response intercept(Chain chain) throws IOException {
						// The cookie is read on every request, so a login or logout takes effect
						// at once.
						String cookie = ApiClient.this.appSettings.getCookie();
						Request request = chain.request();
						if (!TextUtils.isEmpty(cookie)) {
							request = request.newBuilder().header("Cookie", cookie).build();
						}
						return chain.proceed(request);
					}
				});
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(baseUrl)
				.client(builder.build())
				.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
				.build();
		api = retrofit.create(BackendApi.class);
	}

	/**
	 * The base URL of the game pages, ending with '/'.
	 */
	public String getBaseUrl() {
		return baseUrl;
	}

	public void fetchNavigation(ResultCallback<NavigationConfig> callback) {
		api.fetchNavigation().enqueue(new Forwarder<NavigationConfig>(callback) {
			@Override
			void onResult(NavigationConfig result, Response<?> response) {
				if (result != null && result.navigation != null) {
					appSettings.saveLinks(result.navigation);
				}
			}
		});
	}

	/**
	 * On success the session cookie is stored, the keystore key is created and the user is stored
	 * with the password encrypted, before the callback hears of it.
	 */
	public void login(String email, final String password, ResultCallback<LoginResponse> callback) {
		api.login(new LoginRequest(email, password)).enqueue(new Forwarder<LoginResponse>(callback) {
			@Override
			void onResult(LoginResponse result, Response<?> response) {
				String cookie = response.headers().get("Set-Cookie");
				if (cookie != null) {
					// Only name=value is sent back; the attributes after ';' are dropped.
					appSettings.saveCookie(cookie.split(";")[0]);
				}
				keystoreHelper.createKey();
				userSession.updatePassword(result, password);
			}
		});
	}

	public void logout(ResultCallback<Void> callback) {
		api.logout().enqueue(new Forwarder<Void>(callback) {
			@Override
			void onResult(Void result, Response<?> response) {
				userSession.logout();
				appSettings.deleteCookie();
			}
		});
	}

	public void registerUser(RegistrationRequest request, ResultCallback<Void> callback) {
		api.registerUser(request).enqueue(new Forwarder<Void>(callback));
	}

	public void resendConfirmation(EmailRequest request, ResultCallback<SuccessResponse> callback) {
		api.resendConfirmation(request).enqueue(new Forwarder<SuccessResponse>(callback));
	}

	public void fetchWalletBalance(ResultCallback<WalletResponse> callback) {
		api.fetchWalletBalance().enqueue(new Forwarder<WalletResponse>(callback));
	}

	public void submitPromoCredits(long credits, long wins, ResultCallback<Void> callback) {
		api.submitPromoCredits(new Balance(credits, wins)).enqueue(new Forwarder<Void>(callback));
	}

	public void submitWebcode(String code, ResultCallback<ApiResponse> callback) {
		api.submitWebcode(new BarcodeRequest(code)).enqueue(new Forwarder<ApiResponse>(callback));
	}

	public void submitSecondChance(String code, ResultCallback<ApiResponse> callback) {
		api.submitSecondChance(new BarcodeRequest(code)).enqueue(new Forwarder<ApiResponse>(callback));
	}

	public void fetchTicketStatus(String serial, ResultCallback<DrawStatus> callback) {
		api.fetchTicketStatus(serial).enqueue(new Forwarder<DrawStatus>(callback));
	}

	public void fetchWinners(ResultCallback<DrawCategories> callback) {
		api.fetchWinners().enqueue(new Forwarder<DrawCategories>(callback));
	}

	public void fetchRgsLobby(ResultCallback<GameCatalog> callback) {
		api.fetchRgsLobby().enqueue(new Forwarder<GameCatalog>(callback));
	}

	public void fetchFantasyRoster(GameType gameType, ResultCallback<PlayerLists> callback) {
		api.fetchFantasyRoster(gameType.getId()).enqueue(new Forwarder<PlayerLists>(callback));
	}

	public void fetchPlayslips(ResultCallback<PlayslipResponse> callback) {
		api.fetchPlayslips().enqueue(new Forwarder<PlayslipResponse>(callback));
	}

	/**
	 * The coupon's name is its save time in epoch milliseconds, which the playslip list shows as
	 * its date.
	 */
	public void addPlayslip(String barcode, ResultCallback<PlayslipResponse> callback) {
		CouponItem item = new CouponItem(String.valueOf(System.currentTimeMillis()), barcode);
		api.addPlayslip(item).enqueue(new Forwarder<PlayslipResponse>(callback));
	}

	public void editPlayslip(int couponId, String barcode, ResultCallback<PlayslipResponse> callback) {
		CouponItem item = new CouponItem(String.valueOf(System.currentTimeMillis()), barcode);
		api.editPlayslip(couponId, item).enqueue(new Forwarder<PlayslipResponse>(callback));
	}

	public void deletePlayslip(int couponId, ResultCallback<PlayslipResponse> callback) {
		api.deletePlayslip(new CouponId(couponId)).enqueue(new Forwarder<PlayslipResponse>(callback));
	}

	public void fetchDraw(final int gameId, ResultCallback<DrawHistory> callback) {
		api.fetchDraw(gameId).enqueue(new Forwarder<DrawHistory>(callback) {
			@Override
			void onResult(DrawHistory result, Response<?> response) {
				if (result != null) {
					appSettings.saveDrawResult(gameId, result);
				}
			}
		});
	}

	public void fetchRetailers(String polygon, ResultCallback<RetailerListResponse> callback) {
		api.fetchRetailers(new PolygonQuery(polygon)).enqueue(new Forwarder<RetailerListResponse>(callback));
	}

	public void sendPushToken(String token, ResultCallback<Void> callback) {
		api.sendPushToken(java.util.Collections.singletonMap("token", token)).enqueue(new Forwarder<Void>(callback));
	}

	/**
	 * Unwraps a 2xx reply, lets onResult store what the call leaves behind, then calls onSuccess;
	 * any other reply or failure goes to onError through ErrorMapper.
	 */
	private class Forwarder<T> implements Callback<ResponseWrapper<T>> {
		private final ResultCallback<T> callback;

		Forwarder(ResultCallback<T> callback) {
			this.callback = callback;
		}

		void onResult(T result, Response<?> response) {
		}

		@Override
		public void onResponse(Call<ResponseWrapper<T>> call, Response<ResponseWrapper<T>> response) {
			if (!response.isSuccessful()) {
				onFailure(call, toException(response));
				return;
			}
			// A reply without a body (204) has no payload.
			T result = response.body() == null ? null : response.body().response;
			onResult(result, response);
			callback.onSuccess(result);
		}

		@Override
		public void onFailure(Call<ResponseWrapper<T>> call, Throwable t) {
			callback.onError(ErrorMapper.localizedMessageFor(context, t), ErrorMapper.isUnauthorized(t));
		}
	}

	/**
	 * 400 and 401 keep the error body, which ErrorMapper reads as an ErrorResponse.
	 */
	private static Throwable toException(Response<?> response) {
		String errorBody = null;
		try {
			if (response.errorBody() != null) {
				errorBody = response.errorBody().string();
			}
		} catch (IOException e) {
			// An unreadable body is treated as an empty one.
		}
		if (response.code() == 400) {
			return new BadRequestException(errorBody);
		}
		if (response.code() == 401) {
			return new UnauthUserException(errorBody);
		}
		return new UnknownRestException();
	}
}
