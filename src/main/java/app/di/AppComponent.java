/*
 * Builds the object graph for an Android app as a root component with four nested scopes:
 * activity-retained, activity, view model and service. The root, made through Builder, holds its
 * modules and cached providers for app-wide objects such as the preference store, database,
 * checkout repository and auth token provider. It builds most other objects anew in private create
 * methods. Each nested component keeps a reference to its parents and reads their provider fields
 * directly, so one ErrorHandler is shared within a retained scope and the root's cached objects
 * are shared by all scopes. Nested components are reached only through builders whose build()
 * checks that required inputs were set.
 */
package app.di;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.work.WorkerParameters;

import accountstate.AccountStateViewModel;
import accountstate.AccountStateViewModelKey;
import address.AddressViewModel;
import address.AddressViewModelKey;
import analytics.AppAnalytics;
import api.AnalyticsModule;
import api.ApiClientFactory;
import api.ApiFactory;
import api.ApiModule;
import api.ApiModuleHelper;
import api.ApiRepositoryFactory;
import api.ApiRetrofitProvider;
import appcontext.AppModule;
import appcontext.ContextProvider;
import auth.AuthTokenProvider;
import authenticator.TokenAuthenticator;
import basket.BasketViewModel;
import basket.BasketViewModelKey;
import builders.ActivityComponentContract;
import builders.ActivityRetainedContract;
import builders.ServiceComponentContract;
import builders.ViewModelComponentContract;
import cart.CartViewModel;
import cart.CartViewModelKey;
import cartdata.CartDataSource;
import cartdata.CartRemoteDataSource;
import cartdata.CartRepository;
import checkout.CheckoutViewModel;
import checkout.CheckoutViewModelKey;
import concurrency.ClientInfoProvider;
import concurrency.CoroutineContextFactory;
import concurrency.ScopeFactory;
import contextwrapper.AppContextWrapper;
import converter.BodyConverter;
import coroutines.TaskScope;
import coupon.CouponViewModel;
import coupon.CouponViewModelKey;
import customize.CustomizedProductViewModel;
import customizedproduct.CustomizedProductViewModelKey;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;
import dao.SessionDao;
import dao.UserDao;
import database.DatabaseFactory;
import database.DatabaseModule;
import database.SessionDaoFactory;
import database.UserDaoFactory;
import delivery.DeliveryViewModel;
import delivery.DeliveryViewModelKey;
import domain.BiometricRepository;
import domain.CheckoutRepository;
import domain.PreferencesRepository;
import domain.RecaptchaRepository;
import endpoint.ApiEndpoint;
import errors.ErrorHandler;
import feed.FeedViewModel;
import feed.FeedViewModelKey;
import giftcard.GiftCardViewModel;
import giftcard.GiftCardViewModelKey;
import home.HomeViewModel;
import home.HomeViewModelKey;
import lifecycle.RetainedLifecycle;
import lifecycle.ViewModelScopeLifecycle;
import local.CartLocalDataSource;
import app.login.LoginViewModel;
import login.LoginViewModelKey;
import main.AccountViewModelKey;
import main.MainActivityInjector;
import network.ApiBaseUrlProvider;
import network.CartRemoteFactory;
import network.DispatcherFactory;
import network.ExecutorFactory;
import network.GsonFactory;
import network.JsonAdapterFactory;
import network.NetworkAuthenticatorFactory;
import network.NetworkModule;
import network.NetworkRetrofitFactory;
import network.OkHttpBuilderFactory;
import network.ResponseInterceptor;
import network.SchedulerFactory;
import orderdetail.OrderDetailViewModel;
import orderdetail.OrderDetailViewModelKey;
import orderhistory.OrderHistoryViewModel;
import orderhistory.OrderHistoryViewModelKey;
import ordertracker.OrderTrackerViewModel;
import ordertracker.OrderTrackerViewModelKey;
import app.otp.OtpViewModel;
import otp.OtpViewModelKey;
import payment.PaymentViewModel;
import payment.PaymentViewModelKey;
import app.ui.phoneverification.PhoneVerificationViewModel;
import phoneverification.PhoneVerificationViewModelKey;
import pickup.PickupViewModel;
import pickup.PickupViewModelKey;
import app.config.ClientFactory;
import app.config.ConfigSource;
import app.config.PreferencesDataSource;
import app.product.ProductViewModel;
import product.ProductViewModelKey;
import app.loyalty.profile.ProfileViewModel;
import profile.ProfileViewModelKey;
import profiledetail.ProfileDetailViewModel;
import profiledetail.ProfileDetailViewModelKey;
import promo.PromoViewModel;
import promo.PromoViewModelKey;
import push.PushServiceMembersInjector;
import recovery.RecoveryViewModel;
import recovery.RecoveryViewModelKey;
import app.registration.RegistrationViewModel;
import registration.RegistrationViewModelKey;
import remote.AccountApi;
import remote.CheckoutApi;
import remote.CountryApi;
import remote.CouponApi;
import remote.FeedApi;
import app.query.GeocodingService;
import remote.ProductApi;
import remote.SearchApi;
import remote.ShippingApi;
import remote.SiteSettingApi;
import remote.StoreApi;
import remote.StoreMenuApi;
import remote.UserApi;
import repository.AccountRepository;
import repository.BiometricRepositoryImpl;
import app.repository.CheckoutRepositoryImpl;
import app.repository.CountryRepositoryImpl;
import repository.CouponRepositoryImpl;
import repository.FeedRepositoryImpl;
import app.repository.GeoCodingRepositoryImpl;
import app.repository.PreferencesRepositoryImpl;
import app.repository.ProductRepositoryImpl;
import app.repository.SearchRepositoryImpl;
import app.repository.ShippingRepositoryImpl;
import app.repository.SiteSettingRepositoryImpl;
import app.repository.StoreMenuRepositoryImpl;
import app.repository.StoreRepositoryImpl;
import app.repository.UserRepositoryImpl;
import app.ui.reset_password.ResetPasswordViewModel;
import resetpassword.ResetPasswordViewModelKey;
import resources.ResourceProvider;
import resources.WorkModule;
import retained.ActivityRetainedModule;
import retained.RetainedLifecycleModule;
import rewards.RewardsViewModel;
import rewards.RewardsViewModelKey;
import rewardsdata.AnalyticsRepository;
import rewardsdata.RewardsFactory;
import scheduling.Dispatcher;
import scheduling.Executor;
import scheduling.Scheduler;
import settings.SettingsViewModel;
import settings.SettingsViewModelKey;
import shipping.ShippingViewModel;
import shipping.ShippingViewModelKey;
import ui.auth.signup.SignUpViewModel;
import signup.SignUpViewModelKey;
import singleproduct.SingleProductViewModel;
import singleproduct.SingleProductViewModelKey;
import startup.AuthHandler;
import startup.AuthInterceptor;
import startup.AuthProvider;
import startup.MessageHandler;
import storage.PreferenceStore;
import support.SupportViewModel;
import support.SupportViewModelKey;
import tracking.AnalyticsProvider;
import validation.FieldsValidator;
import viewmodel.FactoryProviderFactory;
import viewmodel.ViewModelFactories;
import work.AppWorkerFactory;
import work.WorkerCreator;
import work.WorkerFactoryProvider;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;
import com.syvanix.core.database.InsomniaDatabase;
import com.syvanix.insomnia.InsomniaApp;
import com.syvanix.insomnia.fcm.InsomniaPushService;
import com.syvanix.insomnia.ui.AccountViewModel;
import com.syvanix.insomnia.ui.MainActivity;
import com.syvanix.insomnia.workers.FirebaseTokenWorker;

import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

/**
 * Dagger-style component wiring.
 */
public abstract class AppComponent {
    /**
     * Returns a new builder on each call. Every component built from it gets its own cached
     * singletons, so two built components share no objects.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Collects module instances before the root component exists. Only the app module can be
     * supplied from outside. The other four fields have no setter in this class, so build() always
     * fills them with new default instances.
     */
    public static final class Builder {
        private AppModule appModule;
        /**
         * Passed to ApiFactory, ApiClientFactory, ApiRepositoryFactory, ApiModuleHelper and
         * ApiRetrofitProvider. It is not passed to any network factory.
         */
        private ApiModule storageModule;
        private NetworkModule networkModule;
        private DatabaseModule databaseModule;
        private WorkModule workModule;

        public Builder setAppModule(AppModule appModule) {
            // checkNotNull throws NullPointerException on null right away. A null module therefore
            // fails at this call rather than later inside build().
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Fills in defaults for the four optional modules, then requires the app module. If
         * setAppModule was never called, checkBuilderRequirement throws IllegalStateException
         * naming AppModule. The storage module default is created before that check runs, so a
         * failing build has already allocated it.
         */
        public AppSingletonComponent build() {
            if (storageModule == null) {
                storageModule = new ApiModule();
            }
            // The app module has no default because ContextProvider.provideContext reads the
            // application context from it. Every binding that needs a context goes through that
            // call.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            if (networkModule == null) {
                networkModule = new NetworkModule();
            }
            if (databaseModule == null) {
                databaseModule = new DatabaseModule();
            }
            if (workModule == null) {
                workModule = new WorkModule();
            }
            // The constructor takes the storage module first and the app module second, which
            // differs from the field order. The two parameter types differ, so swapping them would
            // not compile.
            return new AppComponentImpl(storageModule, appModule, networkModule, databaseModule, workModule);
        }

        /**
         * Private, so the only way to get a builder is newBuilder().
         */
        private Builder() {}
    }

    /**
     * Root scope. Its Provider fields cache app-wide objects, and its private create methods build
     * everything else anew on each call. For example, two calls to createPreferencesRepository
     * return different repository objects over the same cached preference store. InstanceProvider
     * and the nested components read these fields and call these methods directly. Anything that
     * must be app-wide therefore has to live in a Provider field, not in a create method.
     */
    private static final class AppComponentImpl extends AppSingletonComponent {
        /**
         * Points back to this instance. Every InstanceProvider and nested builder receives it, so
         * they all resolve bindings against the same root.
         */
        private final AppComponentImpl component;
        private final AppModule appModule;
        private final ApiModule storageModule;
        private final NetworkModule networkModule;
        private final DatabaseModule databaseModule;
        private final WorkModule workModule;
        /**
         * Cached TaskScope (id 1). Case 0 reads it when the preference store is first built.
         */
        private Provider coroutineScope;
        /**
         * Cached result of ClientFactory.createClient (id 0). It is cast to PreferenceStore
         * wherever a PreferencesDataSource is made, so the preferences path goes through this one
         * object.
         */
        private Provider preferenceStore;
        /**
         * Cached endpoint (id 2). Read by CartDataSource, AuthProvider and the main activity.
         */
        private Provider apiEndpoint;
        /**
         * Cached Gson (id 4). Shared by the response interceptor, the JSON converter factory and
         * CartDataSource.
         */
        private Provider gson;
        /**
         * Cached executor (id 5). Both the dispatcher and the scheduler are built on top of it.
         */
        private Provider executorProvider;
        /**
         * Cached object from ApiClientFactory (id 6). It is cast to RecaptchaRepository for
         * CartRepository and for the application object.
         */
        private Provider sessionProvider;
        /**
         * Provider for id 3. Unlike its neighbours it has no caching wrapper, so every get()
         * builds a new retrofit chain.
         */
        private Provider retrofit;
        /**
         * Provider for the worker creator (id 7), held in SingleCheck. It is the value in the
         * single-entry worker map.
         */
        private Provider workerFactory;
        /**
         * Cached AuthTokenProvider (id 8). Shared by the application object, the push service, the
         * main activity and the auth-related view models.
         */
        private Provider authProvider;
        /**
         * Cached database (id 10). Both DAO factories read from it, so every DAO comes from one
         * database object.
         */
        private Provider databaseProvider;
        /**
         * Cached CheckoutRepositoryImpl (id 9). Most view models and the main activity receive
         * this same instance as their CheckoutRepository.
         */
        private Provider repositoryProvider;
        /**
         * Cached BiometricRepositoryImpl (id 11), used wherever a BiometricRepository is needed.
         */
        private Provider localRepository;
        /**
         * Cached object from RewardsFactory (id 12), cast to AnalyticsRepository by the two view
         * models that take one.
         */
        private Provider analytics;

        /**
         * Assigns the modules before initializeComponent runs. InstanceProvider reads the modules
         * lazily through component, so they must be set before any get() call. No get() can happen
         * before this constructor returns, which means every provider field is assigned by then.
         */
        private AppComponentImpl(ApiModule storageModule, AppModule appModule, NetworkModule networkModule, DatabaseModule databaseModule, WorkModule workModule) {
            this.component = this;
            this.appModule = appModule;
            this.storageModule = storageModule;
            this.networkModule = networkModule;
            this.databaseModule = databaseModule;
            this.workModule = workModule;
            initializeComponent(storageModule, appModule, networkModule, databaseModule, workModule);
        }

        /**
         * One class serves every root binding, with id choosing the switch case in get(). Each
         * call builds a new object, and caching comes only from the DoubleCheck or SingleCheck
         * wrapper placed around it in initializeComponent. An id without a case is not caught at
         * construction; it throws AssertionError on its first get().
         */
        private static final class InstanceProvider implements Provider {
            private final AppComponentImpl component;
            private final int id;

            InstanceProvider(AppComponentImpl component, int id) {
                this.component = component;
                this.id = id;
            }

            @Override
            public Object get() {
                // Case numbers are the ids used in initializeComponent and do not follow field
                // order; for example, repositoryProvider uses 9 and databaseProvider uses 10.
                // Adding a binding means adding both a case and a field with the same id. A
                // mismatch only shows up as a ClassCastException where the result is cast.
                switch (id) {
                    case 0: {
                        // Depends on the cached TaskScope through coroutineScope.get(). That is
                        // safe because get() runs only after initializeComponent has assigned
                        // every field, whatever the assignment order there.
                        return ClientFactory.createClient(ContextProvider.provideContext(component.appModule), new ConfigSource(), ClientInfoProvider.provideClientInfo(), (TaskScope) component.coroutineScope.get());
                    }
                    case 1: {
                        // Builds a new scope on each call, but its provider is
                        // DoubleCheck-wrapped, so the root keeps exactly one.
                        return ScopeFactory.provideScope(CoroutineContextFactory.provideContext());
                    }
                    case 2: {
                        return ApiFactory.provideApi(component.storageModule);
                    }
                    case 3: {
                        // Rebuilds the whole HTTP stack on every call, because retrofit is
                        // unwrapped. Tracing one get(): createCartRemote and createCartDataSource
                        // each call createCartRepository, giving two CartRepository objects. Each
                        // of those creates a preferences repository, and createBaseUrl creates a
                        // third. The okhttp builder also gets its own new ResponseInterceptor.
                        return NetworkRetrofitFactory.provideRetrofit(component.networkModule, component.createOkHttpBuilder(), component.createCartRemote(), component.createBaseUrl(), component.createCartDataSource());
                    }
                    case 4: {
                        // Built once through DoubleCheck from the network module alone, with no
                        // other dependencies.
                        return GsonFactory.provideGson(component.networkModule);
                    }
                    case 5: {
                        // Single executor for the root. createDispatcher and createScheduler both
                        // read it instead of making their own.
                        return ExecutorFactory.provideExecutor(component.networkModule);
                    }
                    case 6: {
                        return ApiClientFactory.provideApiClient(component.storageModule);
                    }
                    case 7: {
                        // Returns a creator rather than a worker. Each create() builds a new
                        // worker with its own fresh preferences repository. Only the creator is
                        // cached, by the SingleCheck wrapper around id 7.
                        return new WorkerCreator() {
                            @Override
                            public FirebaseTokenWorker create(Context appContext, WorkerParameters workerParams) {
                                return new FirebaseTokenWorker(appContext, workerParams, component.createPreferencesRepository());
                            }
                        };
                    }
                    case 8: {
                        // Needs the storage module and the application context. Its cached result
                        // is the AuthTokenProvider shared across the app, service, activity and
                        // view model scopes.
                        return ApiRepositoryFactory.provideApiRepository(component.storageModule, ContextProvider.provideContext(component.appModule));
                    }
                    case 9: {
                        // The cart local data source inside gets DAOs from the cached database.
                        // The checkout API receives the retrofit provider rather than a built
                        // instance.
                        return new CheckoutRepositoryImpl(component.createCartLocalDataSource(), component.createCheckoutApi(), component.createPreferencesDataSource());
                    }
                    case 10: {
                        // Opened with the application context. DoubleCheck keeps one database per
                        // root component.
                        return DatabaseFactory.provideDatabase(component.databaseModule, ContextProvider.provideContext(component.appModule));
                    }
                    case 11: {
                        // Built from a new preferences data source and a UserApi. Being cached, it
                        // is the same BiometricRepository for AccountStateViewModel,
                        // AccountViewModel and OtpViewModel.
                        return new BiometricRepositoryImpl(component.createPreferencesDataSource(), component.createUserApi());
                    }
                    case 12: {
                        // Built from the application context and a user repository created on the
                        // first get(). ProfileDetailViewModel and SettingsViewModel then share the
                        // cached result.
                        return RewardsFactory.provide(ContextProvider.provideContext(component.appModule), component.createUserRepository());
                    }
                    default: {
                        // Reached only for an id without a case. The id itself becomes the error
                        // message.
                        throw new AssertionError(id);
                    }
                }
            }
        }

        /**
         * DoubleCheck builds at most once, even when threads race on the first get(). SingleCheck
         * also caches, but may build more than once under such a race. retrofit gets no wrapper.
         * Assignment order is free, because nothing calls get() until the constructor has
         * returned.
         */
        private void initializeComponent(final ApiModule storageModule, final AppModule appModule, final NetworkModule networkModule, final DatabaseModule databaseModule, WorkModule workModule) {
            coroutineScope = DoubleCheck.provider(new InstanceProvider(component, 1));
            preferenceStore = DoubleCheck.provider(new InstanceProvider(component, 0));
            apiEndpoint = DoubleCheck.provider(new InstanceProvider(component, 2));
            gson = DoubleCheck.provider(new InstanceProvider(component, 4));
            executorProvider = DoubleCheck.provider(new InstanceProvider(component, 5));
            sessionProvider = DoubleCheck.provider(new InstanceProvider(component, 6));
            // Left unwrapped. Every API object created below receives this provider itself, and
            // each get() on it runs case 3 again.
            retrofit = new InstanceProvider(component, 3);
            // SingleCheck is enough to keep one creator in single-threaded use. Concurrent first
            // calls could each build one.
            workerFactory = SingleCheck.provider(new InstanceProvider(component, 7));
            authProvider = DoubleCheck.provider(new InstanceProvider(component, 8));
            databaseProvider = DoubleCheck.provider(new InstanceProvider(component, 10));
            repositoryProvider = DoubleCheck.provider(new InstanceProvider(component, 9));
            localRepository = DoubleCheck.provider(new InstanceProvider(component, 11));
            analytics = DoubleCheck.provider(new InstanceProvider(component, 12));
        }

        /**
         * Returns a new PreferencesRepositoryImpl on every call. Only the preference store beneath
         * it is shared.
         */
        @Override
        public PreferencesRepository getRemoteStoreProvider() {
            return createPreferencesRepository();
        }

        @Override
        public ServiceComponentContract serviceBuilder() {
            // Each call gives a new builder, and setService must be called before build().
            return new ServiceComponentBuilder(component);
        }

        @Override
        public void inject(InsomniaApp app) {
            // Member-injects the given application object using the values prepared in injectApp.
            injectApp(app);
        }

        @Override
        public ActivityRetainedContract activityRetainedBuilder() {
            // Each call gives a new builder. Every retained component it builds gets its own
            // ErrorHandler and lifecycle.
            return new ActivityRetainedComponentBuilder(component);
        }

        /**
         * Receives the retrofit provider rather than a built instance, as every API wrapper in
         * this class does.
         */
        private AccountApi createAccountApi() {
            return new AccountApi(retrofit);
        }

        /**
         * Each call creates new UserApi, AccountApi and PreferencesDataSource objects. A view
         * model that also takes a user repository therefore holds two separate UserApi objects.
         */
        private AccountRepository createAccountRepository() {
            return new AccountRepository(createUserApi(), createAccountApi(), createPreferencesDataSource());
        }

        /**
         * The dispatcher is new on each call, but it wraps the one cached executor.
         */
        private Dispatcher createDispatcher() {
            return DispatcherFactory.provideDispatcher(networkModule, (Executor) executorProvider.get());
        }

        /**
         * New scheduler per call over the same cached executor. CartRemoteFactory uses it.
         */
        private Scheduler createScheduler() {
            return SchedulerFactory.provideScheduler(networkModule, (Executor) executorProvider.get());
        }

        /**
         * The handler set is built anew, so each MessageHandler gets its own AuthProvider,
         * AuthInterceptor and AuthHandler.
         */
        private MessageHandler createMessageHandler() {
            return new MessageHandler(createHandlers());
        }

        /**
         * Combines the network module, a new scheduler and a new cart repository. It runs once per
         * retrofit get().
         */
        private CartRemoteDataSource createCartRemote() {
            return CartRemoteFactory.provideCartRemote(networkModule, createScheduler(), createCartRepository());
        }

        /**
         * Recomputed on every retrofit get(), since neither this string nor the retrofit result is
         * cached.
         */
        private String createBaseUrl() {
            return ApiBaseUrlProvider.provideBaseUrl(networkModule, createPreferencesRepository());
        }

        /**
         * Both DAOs come from the one cached database, so the user and session data sources stay
         * on one database object.
         */
        private CartLocalDataSource createCartLocalDataSource() {
            return new CartLocalDataSource(createUserDao(), createSessionDao());
        }

        /**
         * The DAO object is created per call, but the database it is read from is shared.
         */
        private UserDao createUserDao() {
            return UserDaoFactory.provideUserDao(databaseModule, (InsomniaDatabase) databaseProvider.get());
        }

        /**
         * Same pattern as createUserDao, using the session factory.
         */
        private SessionDao createSessionDao() {
            return SessionDaoFactory.provideSessionDao(databaseModule, (InsomniaDatabase) databaseProvider.get());
        }

        private CountryApi createCountryApi() {
            return new CountryApi(retrofit);
        }

        private CountryRepositoryImpl createCountryRepository() {
            return new CountryRepositoryImpl(createCountryApi(), createPreferencesDataSource());
        }

        /**
         * Wraps the application context from the app module. A new wrapper is made for each
         * activity injection.
         */
        private AppContextWrapper createAppContextWrapper() {
            return new AppContextWrapper(ContextProvider.provideContext(appModule));
        }

        private CouponApi createCouponApi() {
            return new CouponApi(retrofit);
        }

        private CouponRepositoryImpl createCouponRepository() {
            return new CouponRepositoryImpl(createCouponApi(), createPreferencesDataSource());
        }

        /**
         * Takes a helper from the storage module, a site setting repository and a preferences
         * repository, all created per call.
         */
        private AuthHandler createAuthHandler() {
            return new AuthHandler(ApiModuleHelper.provideApiHelper(storageModule), createSiteSettingRepository(), createPreferencesRepository());
        }

        /**
         * Only the cart repository inside is new; the endpoint and Gson are the root's cached
         * instances.
         */
        private CartDataSource createCartDataSource() {
            return new CartDataSource(createCartRepository(), (ApiEndpoint) apiEndpoint.get(), (Gson) gson.get());
        }

        /**
         * The geocoding service is built on a TokenAuthenticator, which itself gets a new
         * converter factory and okhttp builder.
         */
        private GeocodingService createGeocodingService() {
            return new GeocodingService(createTokenAuthenticator());
        }

        /**
         * Every call rebuilds the service, authenticator and okhttp builder beneath it.
         */
        private GeoCodingRepositoryImpl createGeoCodingRepository() {
            return new GeoCodingRepositoryImpl(createGeocodingService());
        }

        /**
         * The authenticator gets its own okhttp builder, separate from the one used by retrofit
         * and the one injected into the application object.
         */
        private TokenAuthenticator createTokenAuthenticator() {
            return NetworkAuthenticatorFactory.provideAuthenticator(networkModule, createConverterFactory(), createOkHttpBuilder());
        }

        /**
         * The RecaptchaRepository here is the cached id 6 object, the same one injected into the
         * application object. The cart configuration comes from the storage module.
         */
        private CartRepository createCartRepository() {
            return new CartRepository(createPreferencesRepository(), (RecaptchaRepository) sessionProvider.get(), ApiRetrofitProvider.provideCartConfig(storageModule));
        }

        /**
         * Worker configuration built from the single-entry map below.
         */
        private AppWorkerFactory createWorkerConfig() {
            return WorkerFactoryProvider.provide(createWorkerMap());
        }

        /**
         * Injects six members. The message handler, worker config and okhttp builder are new
         * objects, while the auth token provider and recaptcha object are the root's cached
         * instances. Each call builds fresh values, so injecting the same application object twice
         * replaces them.
         */
        private InsomniaApp injectApp(InsomniaApp app) {
            InsomniaAppInjector.injectMessageHandler(app, createMessageHandler());
            InsomniaAppInjector.injectWorkerConfig(app, createWorkerConfig());
            InsomniaAppInjector.injectAnalytics(app, AnalyticsModule.provideAnalytics());
            InsomniaAppInjector.injectAuthTokenProvider(app, (AuthTokenProvider) authProvider.get());
            InsomniaAppInjector.injectOkHttpBuilder(app, createOkHttpBuilder());
            InsomniaAppInjector.injectRecaptcha(app, (RecaptchaRepository) sessionProvider.get());
            return app;
        }

        private StoreMenuApi createStoreMenuApi() {
            return new StoreMenuApi(retrofit);
        }

        private StoreMenuRepositoryImpl createStoreMenuRepository() {
            return new StoreMenuRepositoryImpl(createStoreMenuApi());
        }

        /**
         * The key is the worker's fully qualified class name, and the value is the provider, not
         * the creator itself. Renaming or moving the worker class means this string must change
         * too.
         */
        private Map createWorkerMap() {
            return ImmutableMap.of("com.syvanix.insomnia.workers.FirebaseTokenWorker", workerFactory);
        }

        /**
         * Each call makes a new builder with its own ResponseInterceptor. Nothing here shares one
         * builder between callers.
         */
        private OkHttpClient.Builder createOkHttpBuilder() {
            return OkHttpBuilderFactory.provideOkHttpBuilder(networkModule, createResponseInterceptor());
        }

        private CheckoutApi createCheckoutApi() {
            return new CheckoutApi(retrofit);
        }

        /**
         * New data source per call over the one cached preference store. The first call anywhere
         * also triggers building the TaskScope through case 0.
         */
        private PreferencesDataSource createPreferencesDataSource() {
            return new PreferencesDataSource((PreferenceStore) preferenceStore.get());
        }

        /**
         * Wraps a new PreferencesDataSource. This is the most-called factory here, since almost
         * every view model and several repositories take one.
         */
        private PreferencesRepositoryImpl createPreferencesRepository() {
            return new PreferencesRepositoryImpl(createPreferencesDataSource());
        }

        private StoreApi createStoreApi() {
            return new StoreApi(retrofit);
        }

        private StoreRepositoryImpl createStoreRepository() {
            return new StoreRepositoryImpl(createStoreApi());
        }

        /**
         * The converter factory wraps the cached Gson and is used only by the token authenticator.
         */
        private BodyConverter.Factory createConverterFactory() {
            return JsonAdapterFactory.provideJsonAdapter(networkModule, (Gson) gson.get());
        }

        /**
         * Shares the cached Gson, but each okhttp builder gets its own interceptor object.
         */
        private ResponseInterceptor createResponseInterceptor() {
            return new ResponseInterceptor((Gson) gson.get());
        }

        private ShippingApi createShippingApi() {
            return new ShippingApi(retrofit);
        }

        private ShippingRepositoryImpl createShippingRepository() {
            return new ShippingRepositoryImpl(createShippingApi());
        }

        /**
         * ImmutableSet keeps insertion order, so iteration visits AuthProvider, AuthInterceptor,
         * then AuthHandler. An element equal to an earlier one would be dropped.
         */
        private Set createHandlers() {
            return ImmutableSet.of(createAuthProvider(), new AuthInterceptor(), createAuthHandler());
        }

        private SearchApi createSearchApi() {
            return new SearchApi(retrofit);
        }

        private SearchRepositoryImpl createSearchRepository() {
            return new SearchRepositoryImpl(createSearchApi());
        }

        private SiteSettingApi createSiteSettingApi() {
            return new SiteSettingApi(retrofit);
        }

        /**
         * Built from a new API wrapper and a new preferences data source, as the country, coupon
         * and user repositories are.
         */
        private SiteSettingRepositoryImpl createSiteSettingRepository() {
            return new SiteSettingRepositoryImpl(createSiteSettingApi(), createPreferencesDataSource());
        }

        private ProductApi createProductApi() {
            return new ProductApi(retrofit);
        }

        private ProductRepositoryImpl createProductRepository() {
            return new ProductRepositoryImpl(createProductApi());
        }

        private FeedApi createFeedApi() {
            return new FeedApi(retrofit);
        }

        private FeedRepositoryImpl createFeedRepository() {
            return new FeedRepositoryImpl(createFeedApi());
        }

        /**
         * Holds the cached endpoint, so every AuthProvider talks to the same endpoint object.
         */
        private AuthProvider createAuthProvider() {
            return new AuthProvider((ApiEndpoint) apiEndpoint.get());
        }

        private UserApi createUserApi() {
            return new UserApi(retrofit);
        }

        /**
         * Needed by many view models. Each call makes a new UserApi and a new data source.
         */
        private UserRepositoryImpl createUserRepository() {
            return new UserRepositoryImpl(createUserApi(), createPreferencesDataSource());
        }
    }

    /**
     * Service scope. It holds no providers of its own and reads the root's cached auth token
     * provider. The stored component gives it access to the root's provider fields.
     */
    private static final class PushServiceInjector extends AppServiceComponent {
        private final AppComponentImpl component;
        private final PushServiceInjector injector;

        private PushServiceInjector(AppComponentImpl appComponent, Service service) {
            this.injector = this;
            this.component = appComponent;
        }

        @Override
        public void inject(InsomniaPushService service) {
            // Delegates to injectPushService, which sets two members on the service.
            injectPushService(service);
        }

        private InsomniaPushService injectPushService(InsomniaPushService service) {
            // Uses the same cached AuthTokenProvider as the application object and the activities.
            PushServiceMembersInjector.injectAuthTokenProvider(service, (AuthTokenProvider) component.authProvider.get());
            PushServiceMembersInjector.injectAnalytics(service, AnalyticsModule.provideAnalytics());
            return service;
        }
    }

    /**
     * Scope between the root and activity scopes. Its two cached objects are shared by every
     * activity and view model component built from it, because their builders receive this
     * instance.
     */
    private static final class ActivityRetainedComponentImpl extends AppActivityRetainedComponent {
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private final AppComponentImpl component;
        private Provider lifecycleProvider;
        private Provider errorHandlerProvider;

        /**
         * Builds the two cached providers before any child builder can be made from this
         * component.
         */
        private ActivityRetainedComponentImpl(AppComponentImpl appComponent, ActivityRetainedModule activityRetainedModule) {
            this.activityRetainedComponent = this;
            this.component = appComponent;
            initializeComponent(activityRetainedModule);
        }

        /**
         * Works like the root's InstanceProvider for two ids. Case 0 gives the lifecycle and case
         * 1 gives the ErrorHandler; any other id throws AssertionError.
         */
        private static final class InstanceProvider implements Provider {
            private final AppComponentImpl component;
            private final ActivityRetainedComponentImpl activityRetainedComponent;
            private final int id;

            InstanceProvider(AppComponentImpl component, ActivityRetainedComponentImpl activityRetainedComponent, int id) {
                this.component = component;
                this.activityRetainedComponent = activityRetainedComponent;
                this.id = id;
            }

            @Override
            public Object get() {
                switch (id) {
                    case 0: {
                        return RetainedLifecycleModule.provide();
                    }
                    case 1: {
                        // A new ErrorHandler per get(). The DoubleCheck wrapper makes it one per
                        // retained component.
                        return new ErrorHandler();
                    }
                    default: {
                        throw new AssertionError(id);
                    }
                }
            }
        }

        /**
         * Both are wrapped with DoubleCheck, which gives one lifecycle and one ErrorHandler per
         * retained component.
         */
        private void initializeComponent(ActivityRetainedModule activityRetainedModule) {
            lifecycleProvider = DoubleCheck.provider(new InstanceProvider(component, activityRetainedComponent, 0));
            errorHandlerProvider = DoubleCheck.provider(new InstanceProvider(component, activityRetainedComponent, 1));
        }

        @Override
        public RetainedLifecycle getRetainedLifecycle() {
            // Returns the one cached lifecycle for this retained scope.
            return (RetainedLifecycle) lifecycleProvider.get();
        }

        @Override
        public ActivityComponentContract activityBuilder() {
            // Each builder carries this retained component, so activities built from it share its
            // ErrorHandler.
            return new ActivityComponentBuilder(component, activityRetainedComponent);
        }
    }

    /**
     * Built once per SavedStateHandle. Its 33 view model providers are not cached, so each get()
     * builds a new view model. Each one is given the handle, the retained ErrorHandler, the root's
     * cached singletons and mostly fresh repositories.
     */
    private static final class ViewModelComponentImpl extends AppViewModelComponent {
        /**
         * Passed to every view model whose constructor takes a handle. View models from one
         * component therefore share it.
         */
        private final SavedStateHandle savedStateHandle;
        private final AppComponentImpl appComponent;
        private final ViewModelComponentImpl viewModelComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private Provider accountStateProvider;
        private Provider promoProvider;
        private Provider productProvider;
        private Provider cartProvider;
        private Provider giftCardProvider;
        private Provider couponProvider;
        private Provider recoveryProvider;
        private Provider supportProvider;
        private Provider basketProvider;
        private Provider customizedProductProvider;
        private Provider checkoutProvider;
        private Provider paymentProvider;
        private Provider homeProvider;
        private Provider profileDetailProvider;
        private Provider settingsProvider;
        private Provider loginProvider;
        private Provider accountProvider;
        private Provider addressProvider;
        private Provider feedProvider;
        private Provider orderDetailProvider;
        private Provider orderHistoryProvider;
        private Provider orderTrackerProvider;
        private Provider otpProvider;
        private Provider phoneVerificationProvider;
        private Provider pickupProvider;
        private Provider deliveryProvider;
        private Provider profileProvider;
        private Provider resetPasswordProvider;
        private Provider rewardsProvider;
        private Provider shippingProvider;
        private Provider signUpProvider;
        private Provider singleProductProvider;
        private Provider registrationProvider;

        /**
         * Returns a new AppAnalytics from the application context and a new AnalyticsProvider.
         * ActivityComponentImpl has a method with the same body.
         */
        private AppAnalytics createViewModelFactory() {
            return new AppAnalytics(ContextProvider.provideContext(appComponent.appModule), new AnalyticsProvider());
        }

        // Class-name keys of the lazily keyed view model provider map.
        private abstract static class ViewModelKeys {
            /**
             * Each string here must equal the field of the same name in ActivityKeys. All 33 pairs
             * match and all 33 values are distinct, so buildOrThrow in getViewModelProviders
             * accepts them.
             */
            static String homeKey = "X8.f";
            static String signUpKey = "Q8.d";
            static String otpKey = "N8.e";
            static String profileKey = "m9.d";
            static String loginKey = "M8.e";
            static String recoveryKey = "K8.e";
            static String orderHistoryKey = "b9.e";
            static String singleProductKey = "f9.e";
            static String customizedProductKey = "e9.e";
            static String orderDetailKey = "a9.e";
            static String phoneVerificationKey = "O8.e";
            static String promoKey = "F8.d";
            static String cartKey = "R8.d";
            static String giftCardKey = "i9.e";
            static String supportKey = "L8.d";
            static String deliveryKey = "l9.e";
            static String couponKey = "h9.e";
            static String checkoutKey = "T8.e";
            static String pickupKey = "U8.d";
            static String productKey = "d9.e";
            static String basketKey = "W8.d";
            static String settingsKey = "H8.f";
            static String addressKey = "k9.d";
            static String accountKey = "com.syvanix.insomnia.ui.b";
            static String rewardsKey = "g9.d";
            static String shippingKey = "V8.d";
            static String profileDetailKey = "G8.e";
            static String feedKey = "Z8.f";
            static String accountStateKey = "J8.e";
            static String orderTrackerKey = "c9.e";
            static String paymentKey = "j9.d";
            static String registrationKey = "n9.d";
            static String resetPasswordKey = "P8.d";
        }

        /**
         * Stores the handle and parent components before initializeComponent creates the providers
         * that read them.
         */
        private ViewModelComponentImpl(AppComponentImpl appComponent, ActivityRetainedComponentImpl activityRetainedComponent, SavedStateHandle savedStateHandle, ViewModelScopeLifecycle viewModelLifecycle) {
            this.viewModelComponent = this;
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.savedStateHandle = savedStateHandle;
            initializeComponent(savedStateHandle, viewModelLifecycle);
        }

        /**
         * Ids 0 to 32 follow the order of assignments in initializeComponent and of put calls in
         * getViewModelProviders. The field name, id and map key must stay in step when a view
         * model is added.
         */
        private static final class InstanceProvider implements Provider {
            private final AppComponentImpl appComponent;
            private final ActivityRetainedComponentImpl activityRetainedComponent;
            private final ViewModelComponentImpl viewModelComponent;
            private final int id;

            InstanceProvider(AppComponentImpl appComponent, ActivityRetainedComponentImpl activityRetainedComponent, ViewModelComponentImpl viewModelComponent, int id) {
                this.appComponent = appComponent;
                this.activityRetainedComponent = activityRetainedComponent;
                this.viewModelComponent = viewModelComponent;
                this.id = id;
            }

            @Override
            public Object get() {
                switch (id) {
                    case 0: {
                        // The largest constructor, with 12 arguments. One get() creates four
                        // PreferencesDataSource objects, inside the user, account, coupon and
                        // preferences repositories. It also creates two UserApi objects, one in
                        // the user repository and one in the account repository.
                        return new AccountStateViewModel(new FieldsValidator(), (AuthTokenProvider) appComponent.authProvider.get(), AnalyticsModule.provideAnalytics(), ResourceProvider.provideResource(appComponent.workModule), appComponent.createUserRepository(), (ErrorHandler) activityRetainedComponent.errorHandlerProvider.get(), viewModelComponent.savedStateHandle, (BiometricRepository) appComponent.localRepository.get(), viewModelComponent.createViewModelFactory(), appComponent.createAccountRepository(), appComponent.createCouponRepository(), appComponent.createPreferencesRepository());
                    }
                    case 1: {
                        // Needs only a new validator, and no repository or handle.
                        return new PromoViewModel(new FieldsValidator());
                    }
                    case 2: {
                        // The store repository and preferences repository are new. The
                        // CheckoutRepository is the root singleton, so product, cart and checkout
                        // view models see the same checkout state object.
                        return new ProductViewModel(appComponent.createStoreRepository(), (CheckoutRepository) appComponent.repositoryProvider.get(), (ErrorHandler) activityRetainedComponent.errorHandlerProvider.get(), viewModelComponent.createViewModelFactory(), viewModelComponent.savedStateHandle, appComponent.createPreferencesRepository());
                    }
                    case 3: {
                        // Takes no SavedStateHandle, unlike the product view models around it.
                        return new CartViewModel((CheckoutRepository) appComponent.repositoryProvider.get(), appComponent.createStoreRepository(), (ErrorHandler) activityRetainedComponent.errorHandlerProvider.get(), appComponent.createPreferencesRepository(), viewModelComponent.createViewModelFactory());
                    }
                    case 4: {
                        // The user and product repositories are new per view model. The checkout
                        // repository and ErrorHandler are shared.
                        return new GiftCardViewModel(appComponent.createUserRepository(), appComponent.createProductRepository(), (CheckoutRepository) appComponent.repositoryProvider.get(), (ErrorHandler) activityRetainedComponent.errorHandlerProvider.get(), viewModelComponent.savedStateHandle, appComponent.createPreferencesRepository());
                    }
                    case 5: {
                        return new CouponViewModel(appComponent.createProductRepository(), (CheckoutRepository) appComponent.repositoryProvider.get(), (ErrorHandler) activityRetainedComponent.errorHandlerProvider.get(), viewModelComponent.savedStateHandle, appComponent.createPreferencesRepository());
                    }
                    case 6: {
                        // The account repository brings its own UserApi, AccountApi and
                        // preferences data source.
                        return new RecoveryViewModel(new FieldsValidator(), (ErrorHandler) activityRetainedComponent.errorHandlerProvider.get(), appComponent.createAccountRepository(), viewModelComponent.savedStateHandle);
                    }
                    case 7: {
                        return new SupportViewModel(new FieldsValidator());
                    }
                    case 8: {
                        // Combines new coupon, user, account and preferences repositories with the
                        // shared checkout repository.
                        return new BasketViewModel(appComponent.createCouponRepository(), (CheckoutRepository) appComponent.repositoryProvider.get(), appComponent.createUserRepository(), (ErrorHandler) activityRetainedComponent.errorHandlerProvider.get(), appComponent.createAccountRepository(), appComponent.createPreferencesRepository());
                    }
                    case 9: {
                        return new CustomizedProductViewModel(appComponent.createStoreRepository(), (CheckoutRepository) appComponent.repositoryProvider.get(), (ErrorHandler) activityRetainedComponent.errorHandlerProvider.get(), viewModelComponent.createViewModelFactory(), viewModelComponent.savedStateHandle, appComponent.createPreferencesRepository());
                    }
                    case 10: {
                        // Has 11 arguments. It creates new feed, country, user, site setting,
                        // coupon and preferences repositories on each get().
                        return new CheckoutViewModel(appComponent.createFeedRepository(), (CheckoutRepository) appComponent.repositoryProvider.get(), new FieldsValidator(), appComponent.createCountryRepository(), appComponent.createUserRepository(), appComponent.createSiteSettingRepository(), viewModelComponent.createViewModelFactory(), appComponent.createCouponRepository(), (ErrorHandler) activityRetainedComponent.errorHandlerProvider.get(), viewModelComponent.savedStateHandle, appComponent.createPreferencesRepository());
                    }
                    case 11: {
                        return new PaymentViewModel(appComponent.createProductRepository(), (CheckoutRepository) appComponent.repositoryProvider.get(), (ErrorHandler) activityRetainedComponent.errorHandlerProvider.get(), appComponent.createPreferencesRepository());
                    }
                    case 12: {
                        return new HomeViewModel(appComponent.createUserRepository(), (CheckoutRepository) appComponent.repositoryProvider.get(), (ErrorHandler) activityRetainedComponent.errorHandlerProvider.get(), appComponent.createStoreMenuRepository(), appComponent.createPreferencesRepository());
                    }
                    case 13: {
                        // Uses the cached analytics object (id 12). Its geocoding repository
                        // rebuilds a token authenticator and okhttp builder each time.
                        return new ProfileDetailViewModel((AnalyticsRepository) appComponent.analytics.get(), appComponent.createGeoCodingRepository(), appComponent.createShippingRepository(), appComponent.createSiteSettingRepository(), appComponent.createCountryRepository(), appComponent.createUserRepository(), (CheckoutRepository) appComponent.repositoryProvider.get(), (ErrorHandler) activityRetainedComponent.errorHandlerProvider.get(), appComponent.createPreferencesRepository(), viewModelComponent.createViewModelFactory());
                    }
                    case 14: {
                        // Like case 13, this also rebuilds the geocoding chain on each get().
                        return new SettingsViewModel(appComponent.createShippingRepository(), (AnalyticsRepository) appComponent.analytics.get(), appComponent.createGeoCodingRepository(), (CheckoutRepository) appComponent.repositoryProvider.get(), (ErrorHandler) activityRetainedComponent.errorHandlerProvider.get(), viewModelComponent.createViewModelFactory(), viewModelComponent.savedStateHandle, appComponent.createPreferencesRepository());
                    }
                    case 15: {
                        // Shares the cached AuthTokenProvider. ResourceProvider reads from the
                        // work module, which is always the default instance created in
                        // Builder.build().
                        return new LoginViewModel(new FieldsValidator(), (AuthTokenProvider) appComponent.authProvider.get(), AnalyticsModule.provideAnalytics(), ResourceProvider.provideResource(appComponent.workModule), (ErrorHandler) activityRetainedComponent.errorHandlerProvider.get(), appComponent.createAccountRepository(), appComponent.createPreferencesRepository());
                    }
                    case 16: {
                        // Shares the cached BiometricRepository with the account state and OTP
                        // view models.
                        return new AccountViewModel(appComponent.createUserRepository(), viewModelComponent.createViewModelFactory(), appComponent.createCouponRepository(), appComponent.createSiteSettingRepository(), (ErrorHandler) activityRetainedComponent.errorHandlerProvider.get(), (BiometricRepository) appComponent.localRepository.get(), appComponent.createAccountRepository(), appComponent.createPreferencesRepository());
                    }
                    case 17: {
                        return new AddressViewModel(appComponent.createProductRepository(), (ErrorHandler) activityRetainedComponent.errorHandlerProvider.get(), appComponent.createPreferencesRepository());
                    }
                    case 18: {
                        return new FeedViewModel((CheckoutRepository) appComponent.repositoryProvider.get(), (ErrorHandler) activityRetainedComponent.errorHandlerProvider.get(), viewModelComponent.createViewModelFactory(), viewModelComponent.savedStateHandle, appComponent.createPreferencesRepository());
                    }
                    case 19: {
                        return new OrderDetailViewModel((CheckoutRepository) appComponent.repositoryProvider.get(), (ErrorHandler) activityRetainedComponent.errorHandlerProvider.get(), viewModelComponent.savedStateHandle, appComponent.createPreferencesRepository(), appComponent.createCouponRepository(), new FieldsValidator(), appComponent.createFeedRepository());
                    }
                    case 20: {
                        // Takes the ErrorHandler before the checkout repository, unlike most
                        // neighbours. Argument order follows the constructor, not a common
                        // pattern.
                        return new OrderHistoryViewModel(appComponent.createUserRepository(), (ErrorHandler) activityRetainedComponent.errorHandlerProvider.get(), (CheckoutRepository) appComponent.repositoryProvider.get(), appComponent.createPreferencesRepository());
                    }
                    case 21: {
                        return new OrderTrackerViewModel((CheckoutRepository) appComponent.repositoryProvider.get(), (ErrorHandler) activityRetainedComponent.errorHandlerProvider.get(), viewModelComponent.savedStateHandle, appComponent.createPreferencesRepository());
                    }
                    case 22: {
                        // The SavedStateHandle comes first here, unlike the other view models.
                        return new OtpViewModel(viewModelComponent.savedStateHandle, (ErrorHandler) activityRetainedComponent.errorHandlerProvider.get(), (AuthTokenProvider) appComponent.authProvider.get(), AnalyticsModule.provideAnalytics(), (BiometricRepository) appComponent.localRepository.get(), appComponent.createAccountRepository());
                    }
                    case 23: {
                        return new PhoneVerificationViewModel(new FieldsValidator(), viewModelComponent.savedStateHandle, (ErrorHandler) activityRetainedComponent.errorHandlerProvider.get(), appComponent.createCouponRepository(), appComponent.createAccountRepository());
                    }
                    case 24: {
                        // Has 11 arguments and mirrors the checkout view model's set, with the
                        // factory last.
                        return new PickupViewModel(appComponent.createUserRepository(), appComponent.createFeedRepository(), (CheckoutRepository) appComponent.repositoryProvider.get(), new FieldsValidator(), appComponent.createCountryRepository(), appComponent.createSiteSettingRepository(), appComponent.createCouponRepository(), (ErrorHandler) activityRetainedComponent.errorHandlerProvider.get(), viewModelComponent.savedStateHandle, appComponent.createPreferencesRepository(), viewModelComponent.createViewModelFactory());
                    }
                    case 25: {
                        return new DeliveryViewModel(appComponent.createProductRepository(), (CheckoutRepository) appComponent.repositoryProvider.get(), (ErrorHandler) activityRetainedComponent.errorHandlerProvider.get(), viewModelComponent.savedStateHandle, appComponent.createPreferencesRepository());
                    }
                    case 26: {
                        return new ProfileViewModel(appComponent.createUserRepository(), appComponent.createCountryRepository(), (ErrorHandler) activityRetainedComponent.errorHandlerProvider.get(), appComponent.createStoreMenuRepository(), appComponent.createAccountRepository(), appComponent.createPreferencesRepository());
                    }
                    case 27: {
                        return new ResetPasswordViewModel(new FieldsValidator(), (ErrorHandler) activityRetainedComponent.errorHandlerProvider.get(), appComponent.createAccountRepository());
                    }
                    case 28: {
                        return new RewardsViewModel(appComponent.createUserRepository(), (ErrorHandler) activityRetainedComponent.errorHandlerProvider.get(), appComponent.createStoreMenuRepository(), appComponent.createPreferencesRepository());
                    }
                    case 29: {
                        // Has 12 arguments. It is the only view model that takes a search
                        // repository.
                        return new ShippingViewModel((CheckoutRepository) appComponent.repositoryProvider.get(), appComponent.createShippingRepository(), appComponent.createSearchRepository(), new FieldsValidator(), appComponent.createCountryRepository(), appComponent.createUserRepository(), appComponent.createSiteSettingRepository(), appComponent.createCouponRepository(), (ErrorHandler) activityRetainedComponent.errorHandlerProvider.get(), viewModelComponent.savedStateHandle, appComponent.createPreferencesRepository(), viewModelComponent.createViewModelFactory());
                    }
                    case 30: {
                        // Has nine arguments and shares the auth token provider and work-module
                        // resources with login.
                        return new SignUpViewModel(new FieldsValidator(), appComponent.createUserRepository(), (AuthTokenProvider) appComponent.authProvider.get(), AnalyticsModule.provideAnalytics(), ResourceProvider.provideResource(appComponent.workModule), (ErrorHandler) activityRetainedComponent.errorHandlerProvider.get(), appComponent.createAccountRepository(), appComponent.createPreferencesRepository(), viewModelComponent.createViewModelFactory());
                    }
                    case 31: {
                        return new SingleProductViewModel(appComponent.createStoreRepository(), (CheckoutRepository) appComponent.repositoryProvider.get(), (ErrorHandler) activityRetainedComponent.errorHandlerProvider.get(), viewModelComponent.createViewModelFactory(), viewModelComponent.savedStateHandle, appComponent.createPreferencesRepository());
                    }
                    case 32: {
                        // Everything is new per get() except the ErrorHandler.
                        return new RegistrationViewModel(new FieldsValidator(), appComponent.createUserRepository(), (ErrorHandler) activityRetainedComponent.errorHandlerProvider.get(), appComponent.createCouponRepository(), appComponent.createAccountRepository());
                    }
                    default: {
                        // Unreachable for the 33 ids assigned in initializeComponent.
                        throw new AssertionError(id);
                    }
                }
            }
        }

        /**
         * Builds a new map on each call. Because its values are the uncached providers, each get()
         * on a looked-up entry creates a new view model. builderWithExpectedSize(33) only sizes
         * storage, and buildOrThrow throws IllegalArgumentException if two keys are equal.
         * LazyClassKeyMap.of wraps the string-keyed map so it can be looked up by class.
         */
        @Override
        public Map getViewModelProviders() {
            return LazyClassKeyMap.of(ImmutableMap.<String, Provider>builderWithExpectedSize(33).put(ViewModelKeys.accountStateKey, accountStateProvider).put(ViewModelKeys.promoKey, promoProvider).put(ViewModelKeys.productKey, productProvider).put(ViewModelKeys.cartKey, cartProvider).put(ViewModelKeys.giftCardKey, giftCardProvider).put(ViewModelKeys.couponKey, couponProvider)
                    .put(ViewModelKeys.recoveryKey, recoveryProvider).put(ViewModelKeys.supportKey, supportProvider).put(ViewModelKeys.basketKey, basketProvider).put(ViewModelKeys.customizedProductKey, customizedProductProvider).put(ViewModelKeys.checkoutKey, checkoutProvider).put(ViewModelKeys.paymentKey, paymentProvider).put(ViewModelKeys.homeKey, homeProvider).put(ViewModelKeys.profileDetailKey, profileDetailProvider)
                    .put(ViewModelKeys.settingsKey, settingsProvider).put(ViewModelKeys.loginKey, loginProvider).put(ViewModelKeys.accountKey, accountProvider).put(ViewModelKeys.addressKey, addressProvider).put(ViewModelKeys.feedKey, feedProvider).put(ViewModelKeys.orderDetailKey, orderDetailProvider).put(ViewModelKeys.orderHistoryKey, orderHistoryProvider).put(ViewModelKeys.orderTrackerKey, orderTrackerProvider)
                    .put(ViewModelKeys.otpKey, otpProvider).put(ViewModelKeys.phoneVerificationKey, phoneVerificationProvider).put(ViewModelKeys.pickupKey, pickupProvider).put(ViewModelKeys.deliveryKey, deliveryProvider).put(ViewModelKeys.profileKey, profileProvider).put(ViewModelKeys.resetPasswordKey, resetPasswordProvider).put(ViewModelKeys.rewardsKey, rewardsProvider).put(ViewModelKeys.shippingKey, shippingProvider)
                    .put(ViewModelKeys.signUpKey, signUpProvider).put(ViewModelKeys.singleProductKey, singleProductProvider).put(ViewModelKeys.registrationKey, registrationProvider).buildOrThrow());
        }

        @Override
        public Map getAssistedFactories() {
            // No assisted view model factories are bound, so this map is always empty.
            return ImmutableMap.of();
        }

        /**
         * Plain InstanceProviders with no caching wrapper, one per view model, each holding this
         * component and both parent components.
         */
        private void initializeComponent(SavedStateHandle savedStateHandle, final ViewModelScopeLifecycle viewModelLifecycle) {
            accountStateProvider = new InstanceProvider(appComponent, activityRetainedComponent, viewModelComponent, 0);
            promoProvider = new InstanceProvider(appComponent, activityRetainedComponent, viewModelComponent, 1);
            productProvider = new InstanceProvider(appComponent, activityRetainedComponent, viewModelComponent, 2);
            cartProvider = new InstanceProvider(appComponent, activityRetainedComponent, viewModelComponent, 3);
            giftCardProvider = new InstanceProvider(appComponent, activityRetainedComponent, viewModelComponent, 4);
            couponProvider = new InstanceProvider(appComponent, activityRetainedComponent, viewModelComponent, 5);
            recoveryProvider = new InstanceProvider(appComponent, activityRetainedComponent, viewModelComponent, 6);
            supportProvider = new InstanceProvider(appComponent, activityRetainedComponent, viewModelComponent, 7);
            basketProvider = new InstanceProvider(appComponent, activityRetainedComponent, viewModelComponent, 8);
            customizedProductProvider = new InstanceProvider(appComponent, activityRetainedComponent, viewModelComponent, 9);
            checkoutProvider = new InstanceProvider(appComponent, activityRetainedComponent, viewModelComponent, 10);
            paymentProvider = new InstanceProvider(appComponent, activityRetainedComponent, viewModelComponent, 11);
            homeProvider = new InstanceProvider(appComponent, activityRetainedComponent, viewModelComponent, 12);
            profileDetailProvider = new InstanceProvider(appComponent, activityRetainedComponent, viewModelComponent, 13);
            settingsProvider = new InstanceProvider(appComponent, activityRetainedComponent, viewModelComponent, 14);
            loginProvider = new InstanceProvider(appComponent, activityRetainedComponent, viewModelComponent, 15);
            accountProvider = new InstanceProvider(appComponent, activityRetainedComponent, viewModelComponent, 16);
            addressProvider = new InstanceProvider(appComponent, activityRetainedComponent, viewModelComponent, 17);
            feedProvider = new InstanceProvider(appComponent, activityRetainedComponent, viewModelComponent, 18);
            orderDetailProvider = new InstanceProvider(appComponent, activityRetainedComponent, viewModelComponent, 19);
            orderHistoryProvider = new InstanceProvider(appComponent, activityRetainedComponent, viewModelComponent, 20);
            orderTrackerProvider = new InstanceProvider(appComponent, activityRetainedComponent, viewModelComponent, 21);
            otpProvider = new InstanceProvider(appComponent, activityRetainedComponent, viewModelComponent, 22);
            phoneVerificationProvider = new InstanceProvider(appComponent, activityRetainedComponent, viewModelComponent, 23);
            pickupProvider = new InstanceProvider(appComponent, activityRetainedComponent, viewModelComponent, 24);
            deliveryProvider = new InstanceProvider(appComponent, activityRetainedComponent, viewModelComponent, 25);
            profileProvider = new InstanceProvider(appComponent, activityRetainedComponent, viewModelComponent, 26);
            resetPasswordProvider = new InstanceProvider(appComponent, activityRetainedComponent, viewModelComponent, 27);
            rewardsProvider = new InstanceProvider(appComponent, activityRetainedComponent, viewModelComponent, 28);
            shippingProvider = new InstanceProvider(appComponent, activityRetainedComponent, viewModelComponent, 29);
            signUpProvider = new InstanceProvider(appComponent, activityRetainedComponent, viewModelComponent, 30);
            singleProductProvider = new InstanceProvider(appComponent, activityRetainedComponent, viewModelComponent, 31);
            registrationProvider = new InstanceProvider(appComponent, activityRetainedComponent, viewModelComponent, 32);
        }
    }

    /**
     * Activity scope for the main activity. It injects the activity and exposes the view model key
     * map and builders. The activity argument is not kept.
     */
    private static final class ActivityComponentImpl extends AppActivityComponent {
        private final ActivityComponentImpl activityComponent;
        private final AppComponentImpl component;
        private final ActivityRetainedComponentImpl activityRetainedComponent;

        private ActivityComponentImpl(AppComponentImpl appComponent, ActivityRetainedComponentImpl activityRetainedComponent, Activity activity) {
            this.activityComponent = this;
            this.component = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        /**
         * Builds a new AppAnalytics each time. It is the same construction as the view model
         * scope's method of this name.
         */
        private AppAnalytics createViewModelFactory() {
            return new AppAnalytics(ContextProvider.provideContext(component.appModule), new AnalyticsProvider());
        }

        /**
         * Sets nine members. The dispatcher, context wrapper, preferences repository and
         * AppAnalytics are new objects. The checkout repository, auth token provider and endpoint
         * are root singletons, and the ErrorHandler belongs to the retained scope.
         */
        private MainActivity injectActivity(MainActivity activity) {
            MainActivityInjector.setDispatcher(activity, component.createDispatcher());
            MainActivityInjector.setAppContextWrapper(activity, component.createAppContextWrapper());
            MainActivityInjector.setRemoteStore(activity, component.createPreferencesRepository());
            MainActivityInjector.setCheckoutRepository(activity, (CheckoutRepository) component.repositoryProvider.get());
            MainActivityInjector.setAuthTokenProvider(activity, (AuthTokenProvider) component.authProvider.get());
            MainActivityInjector.setErrorHandler(activity, (ErrorHandler) activityRetainedComponent.errorHandlerProvider.get());
            MainActivityInjector.setAppAnalytics(activity, createViewModelFactory());
            MainActivityInjector.setApiEndpoint(activity, (ApiEndpoint) component.apiEndpoint.get());
            MainActivityInjector.setAnalytics(activity, AnalyticsModule.provideAnalytics());
            return activity;
        }

        @Override
        public ViewModelFactories.FactoryProvider getFactoryProvider() {
            // Pairs this activity's key map with a new view model builder tied to the same root
            // and retained components. View models made through it share the retained
            // ErrorHandler.
            return FactoryProviderFactory.newInstance(getViewModelKeys(), new ViewModelComponentBuilder(component, activityRetainedComponent));
        }

        @Override
        public void inject(MainActivity activity) {
            // Delegates to injectActivity.
            injectActivity(activity);
        }

        @Override
        public Map getViewModelKeys() {
            // Maps each class-name key to what the matching ViewModelKey.provide() returns. The
            // map is rebuilt on every call with the same 33 keys as ViewModelKeys. buildOrThrow
            // fails on a duplicate key.
            return LazyClassKeyMap.of(ImmutableMap.<String, Object>builderWithExpectedSize(33).put(ActivityKeys.accountStateKey, AccountStateViewModelKey.provide()).put(ActivityKeys.promoKey, PromoViewModelKey.provide()).put(ActivityKeys.productKey, ProductViewModelKey.provide())
                    .put(ActivityKeys.cartKey, CartViewModelKey.provide()).put(ActivityKeys.giftCardKey, GiftCardViewModelKey.provide()).put(ActivityKeys.couponKey, CouponViewModelKey.provide()).put(ActivityKeys.recoveryKey, RecoveryViewModelKey.provide())
                    .put(ActivityKeys.supportKey, SupportViewModelKey.provide()).put(ActivityKeys.basketKey, BasketViewModelKey.provide()).put(ActivityKeys.customizedProductKey, CustomizedProductViewModelKey.provide()).put(ActivityKeys.checkoutKey, CheckoutViewModelKey.provide())
                    .put(ActivityKeys.paymentKey, PaymentViewModelKey.provide()).put(ActivityKeys.homeKey, HomeViewModelKey.provide()).put(ActivityKeys.profileDetailKey, ProfileDetailViewModelKey.provide()).put(ActivityKeys.settingsKey, SettingsViewModelKey.provide())
                    .put(ActivityKeys.loginKey, LoginViewModelKey.provide()).put(ActivityKeys.accountKey, AccountViewModelKey.provide()).put(ActivityKeys.addressKey, AddressViewModelKey.provide()).put(ActivityKeys.feedKey, FeedViewModelKey.provide())
                    .put(ActivityKeys.orderDetailKey, OrderDetailViewModelKey.provide()).put(ActivityKeys.orderHistoryKey, OrderHistoryViewModelKey.provide()).put(ActivityKeys.orderTrackerKey, OrderTrackerViewModelKey.provide()).put(ActivityKeys.otpKey, OtpViewModelKey.provide())
                    .put(ActivityKeys.phoneVerificationKey, PhoneVerificationViewModelKey.provide()).put(ActivityKeys.pickupKey, PickupViewModelKey.provide()).put(ActivityKeys.deliveryKey, DeliveryViewModelKey.provide()).put(ActivityKeys.profileKey, ProfileViewModelKey.provide())
                    .put(ActivityKeys.resetPasswordKey, ResetPasswordViewModelKey.provide()).put(ActivityKeys.rewardsKey, RewardsViewModelKey.provide()).put(ActivityKeys.shippingKey, ShippingViewModelKey.provide()).put(ActivityKeys.signUpKey, SignUpViewModelKey.provide())
                    .put(ActivityKeys.singleProductKey, SingleProductViewModelKey.provide()).put(ActivityKeys.registrationKey, RegistrationViewModelKey.provide()).buildOrThrow());
        }

        @Override
        public ViewModelComponentContract viewModelBuilder() {
            // Each call gives a new builder that still needs a handle and a lifecycle before
            // build().
            return new ViewModelComponentBuilder(component, activityRetainedComponent);
        }

        // Class-name keys of the lazily keyed view model key map.
        private abstract static class ActivityKeys {
            /**
             * Holds the same 33 strings as ViewModelKeys in another order. Field order does not
             * matter; only each name's value must match the other table.
             */
            static String promoKey = "F8.d";
            static String singleProductKey = "f9.e";
            static String orderHistoryKey = "b9.e";
            static String customizedProductKey = "e9.e";
            static String orderDetailKey = "a9.e";
            static String phoneVerificationKey = "O8.e";
            static String shippingKey = "V8.d";
            static String paymentKey = "j9.d";
            static String registrationKey = "n9.d";
            static String cartKey = "R8.d";
            static String giftCardKey = "i9.e";
            static String supportKey = "L8.d";
            static String deliveryKey = "l9.e";
            static String couponKey = "h9.e";
            static String checkoutKey = "T8.e";
            static String pickupKey = "U8.d";
            static String productKey = "d9.e";
            static String loginKey = "M8.e";
            static String basketKey = "W8.d";
            static String settingsKey = "H8.f";
            static String addressKey = "k9.d";
            static String accountKey = "com.syvanix.insomnia.ui.b";
            static String rewardsKey = "g9.d";
            static String profileKey = "m9.d";
            static String signUpKey = "Q8.d";
            static String resetPasswordKey = "P8.d";
            static String accountStateKey = "J8.e";
            static String orderTrackerKey = "c9.e";
            static String feedKey = "Z8.f";
            static String recoveryKey = "K8.e";
            static String profileDetailKey = "G8.e";
            static String homeKey = "X8.f";
            static String otpKey = "N8.e";
        }
    }

    /**
     * Builds the service-scope injector. setService must come before build().
     */
    private static final class ServiceComponentBuilder implements ServiceComponentContract {
        private final AppComponentImpl component;
        private Service service;

        @Override
        public AppServiceComponent build() {
            // Throws IllegalStateException if setService was never called or received no value.
            Preconditions.checkBuilderRequirement(service, Service.class);
            return new PushServiceInjector(component, service);
        }

        @Override
        public ServiceComponentBuilder setService(Service service) {
            // Rejects null at once with NullPointerException, then returns this for chaining.
            this.service = Preconditions.checkNotNull(service);
            return this;
        }

        private ServiceComponentBuilder(AppComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Both inputs are required. Each build() creates a new view model component from the values
     * last set, and that component shares the given root and retained parents.
     */
    private static final class ViewModelComponentBuilder implements ViewModelComponentContract {
        private final AppComponentImpl component;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private SavedStateHandle savedStateHandle;
        private ViewModelScopeLifecycle viewModelLifecycle;

        @Override
        public AppViewModelComponent build() {
            // Checks are made in this order, so a missing handle is reported before a missing
            // lifecycle.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelScopeLifecycle.class);
            // The lifecycle is passed on but not stored by the new component.
            return new ViewModelComponentImpl(component, activityRetainedComponent, savedStateHandle, viewModelLifecycle);
        }

        @Override
        public ViewModelComponentBuilder setSavedStateHandle(SavedStateHandle savedStateHandle) {
            // checkNotNull throws on null, so build() can only fail for a setter that was never
            // called.
            this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
            return this;
        }

        @Override
        public ViewModelComponentBuilder setViewModelLifecycle(ViewModelScopeLifecycle viewModelLifecycle) {
            this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
            return this;
        }

        private ViewModelComponentBuilder(AppComponentImpl component, ActivityRetainedComponentImpl activityRetainedComponent) {
            this.component = component;
            this.activityRetainedComponent = activityRetainedComponent;
        }
    }

    /**
     * Makes the activity-scope component for one activity, sharing the retained component it was
     * created from.
     */
    private static final class ActivityComponentBuilder implements ActivityComponentContract {
        private final AppComponentImpl component;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private Activity activity;

        @Override
        public ActivityComponentBuilder setActivity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public AppActivityComponent build() {
            // Throws IllegalStateException if no activity was set.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityComponentImpl(component, activityRetainedComponent, activity);
        }

        private ActivityComponentBuilder(AppComponentImpl component, ActivityRetainedComponentImpl activityRetainedComponent) {
            this.component = component;
            this.activityRetainedComponent = activityRetainedComponent;
        }
    }

    /**
     * Makes a retained component from the root. The module must be set before build().
     */
    private static final class ActivityRetainedComponentBuilder implements ActivityRetainedContract {
        private final AppComponentImpl component;
        private ActivityRetainedModule activityRetainedModule;

        @Override
        public AppActivityRetainedComponent build() {
            // Throws IllegalStateException if setRegistry was never called.
            Preconditions.checkBuilderRequirement(activityRetainedModule, ActivityRetainedModule.class);
            return new ActivityRetainedComponentImpl(component, activityRetainedModule);
        }

        @Override
        public ActivityRetainedComponentBuilder setRegistry(ActivityRetainedModule activityRetainedModule) {
            // checkNotNull rejects null at once. Calling it again replaces the stored module.
            this.activityRetainedModule = Preconditions.checkNotNull(activityRetainedModule);
            return this;
        }

        private ActivityRetainedComponentBuilder(AppComponentImpl component) {
            this.component = component;
        }
    }
}
