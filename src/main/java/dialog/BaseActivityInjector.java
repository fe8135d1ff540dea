/*
 * Supplies the GlobalAdHandler dependency to BaseActivity instances for Dagger. create wraps a
 * provider in an injector. Each injectMembers call pulls a handler from that provider and passes
 * it to the static injectAdHandler, which assigns it to the activity's globalAdHandler field.
 */
package dialog;

import app.ads.global.GlobalAdHandler;

import androidx.viewbinding.ViewBinding;

import com.prisavia.nav.base.BaseActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings("rawtypes")
public final class BaseActivityInjector<T extends ViewBinding> implements MembersInjector<BaseActivity<T>> {
    /**
     * Queried once per injectMembers call, so whether activities share one handler depends on the
     * provider's scoping.
     */
    public final Provider<GlobalAdHandler> adHandlerProvider;

    public BaseActivityInjector(Provider<GlobalAdHandler> adHandlerProvider) {
        this.adHandlerProvider = adHandlerProvider;
    }

    // 工厂方法，提供类型安全的创建机制
    public static <T extends ViewBinding> MembersInjector<BaseActivity<T>> create(Provider<GlobalAdHandler> adHandlerProvider) {
        return new BaseActivityInjector<>(adHandlerProvider);
    }

    @Override
    public void injectMembers(BaseActivity<T> instance) {
        // Must run before the activity reads globalAdHandler, or the field is still unset.
        injectAdHandler(instance, adHandlerProvider.get());
    }

    // 注入点方法
    @InjectedFieldSignature("com.prisavia.nav.base.BaseActivity.globalAdHandler")
    public static <T extends ViewBinding> void injectAdHandler(BaseActivity<T> instance, GlobalAdHandler adHandler) {
        // Plain field assignment, so the field must be visible from this package; a null handler
        // is stored as given.
        instance.globalAdHandler = adHandler;
    }
}
