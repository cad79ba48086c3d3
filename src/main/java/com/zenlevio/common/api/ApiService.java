/*
 * Builds one Retrofit RestAdapter per instance and hands out the backend's service interfaces from
 * it. The endpoint is fixed in the constructor, so changing the system property later leaves an
 * existing instance unchanged. setIsDebug changes the log level on that same adapter, which every
 * service created from it shares. Subclasses reach the adapter only through create, which is how
 * they add interfaces of their own.
 */
package com.zenlevio.common.api;

import com.zenlevio.common.api.services.AccountService;
import com.zenlevio.common.api.services.AddressService;
import com.zenlevio.common.api.services.DoctorService;
import com.zenlevio.common.api.services.FriendService;
import com.zenlevio.common.api.services.GiftService;
import com.zenlevio.common.api.services.GoodService;
import com.zenlevio.common.api.services.ImageService;
import com.zenlevio.common.api.services.IntroductionService;
import com.zenlevio.common.api.services.OrderService;
import com.zenlevio.common.api.services.PayPasswordService;
import com.zenlevio.common.api.services.RechargeService;
import com.zenlevio.common.api.services.TweetService;
import com.zenlevio.common.api.services.UserService;
import com.zenlevio.common.api.services.VersionService;
import com.zenlevio.common.api.services.WeekendClinicService;

import retrofit.RestAdapter;

/**
 * One Retrofit RestAdapter (Gson) over the backend; each accessor returns a service interface on
 * it. The base address is the system property "zenlevio.api.base", read when this is built.
 */
public class ApiService {
    /**
     * Used only when the "zenlevio.api.base" system property is not set.
     */
    private static final String DEFAULT_API_BASE = "http://api.clinic-app.example:8080/api";

    /**
     * Built once and never replaced; all services from this instance go through it.
     */
    private final RestAdapter mRestAdapter;

    /**
     * Retrofit 1 uses Gson for bodies by default, which is why no converter is set here.
     */
    public ApiService() {
        mRestAdapter = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("zenlevio.api.base", DEFAULT_API_BASE))
                .build();
    }

    /**
     * true logs every request and reply in full.
     */
    public void setIsDebug(boolean isDebug) {
        // FULL logs headers and bodies of every call; NONE turns logging off.
        mRestAdapter.setLogLevel(isDebug ? RestAdapter.LogLevel.FULL : RestAdapter.LogLevel.NONE);
    }

    /**
     * Protected so a subclass such as RongApiService can build extra interfaces on the same
     * adapter and endpoint.
     */
    protected <T> T create(Class<T> service) {
        return mRestAdapter.create(service);
    }

    /**
     * Each accessor runs create again, so each call returns a newly made proxy for its interface.
     */
    public AccountService accountService() {
        return create(AccountService.class);
    }

    public AddressService addressService() {
        return create(AddressService.class);
    }

    public DoctorService doctorService() {
        return create(DoctorService.class);
    }

    public FriendService friendService() {
        return create(FriendService.class);
    }

    public GiftService giftService() {
        return create(GiftService.class);
    }

    public GoodService goodService() {
        return create(GoodService.class);
    }

    public ImageService imageService() {
        return create(ImageService.class);
    }

    public IntroductionService introductionService() {
        return create(IntroductionService.class);
    }

    public OrderService orderService() {
        return create(OrderService.class);
    }

    public PayPasswordService payPasswordService() {
        return create(PayPasswordService.class);
    }

    public RechargeService rechargeService() {
        return create(RechargeService.class);
    }

    public TweetService tweetService() {
        return create(TweetService.class);
    }

    public UserService userService() {
        return create(UserService.class);
    }

    public VersionService versionService() {
        return create(VersionService.class);
    }

    public WeekendClinicService weekendClinicService() {
        return create(WeekendClinicService.class);
    }
}
