// Stands in for the Kiwi SDK (com.drabeza.kiwi.sdk, the sister SDK of Hermes), which is not published:
// only the members the Hermes SDK calls, over the stand-in's own in-memory state.
package com.drabeza.kiwi.sdk.api;

import com.drabeza.kiwi.sdk.api.model.PrivateSettings;
import com.drabeza.kiwi.sdk.api.model.RegisterSubscriptionCommand;
import com.drabeza.kiwi.sdk.api.model.RegisterSubscriptionListener;
import com.drabeza.kiwi.sdk.api.model.Subscription;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * One Kiwi application: its subscriptions, its users' private settings and its configuration.
 */
public class KiwiSDK {

    private final SubscriptionModule subscription = new SubscriptionModule();
    private final UserModule user = new UserModule();
    private final ConfigModule config;

    public KiwiSDK(String applicationKey) {
        this.config = new ConfigModule(applicationKey);
    }

    public SubscriptionModule subscription() {
        return subscription;
    }

    public UserModule user() {
        return user;
    }

    public ConfigModule config() {
        return config;
    }

    /**
     * The subscriptions registered on this device, by transaction id.
     */
    public static class SubscriptionModule {
        private final Map<String, Subscription> subscriptions = new LinkedHashMap<String, Subscription>();

        /**
         * Registers the subscription the command describes and tells the listener: invalid without a
         * transaction id or sku, restored when that transaction is registered already, else registered.
         */
        public void register(RegisterSubscriptionCommand command, RegisterSubscriptionListener listener) {
            Subscription subscription = new Subscription(command.getTransactionId(), command.getSubscriptionPlatform(),
                    command.getSubscriptionType(), command.getSku(), command.getReceiptData());
            if (command.getTransactionId() == null || command.getSku() == null) {
                listener.onInvalidSubscription(subscription);
                return;
            }
            boolean known;
            synchronized (subscriptions) {
                known = subscriptions.containsKey(command.getTransactionId());
                subscriptions.put(command.getTransactionId(), subscription);
            }
            if (known) {
                listener.onRestoredSubscription(subscription);
            } else {
                listener.onRegisteredSubscription(subscription);
            }
        }

        public Set<Subscription> getLocalSubscriptions() {
            synchronized (subscriptions) {
                return new LinkedHashSet<Subscription>(subscriptions.values());
            }
        }
    }

    /**
     * The user's private settings, kept by namespace.
     */
    public static class UserModule {
        private final Map<String, Map<String, String>> settings = new HashMap<String, Map<String, String>>();

        /**
         * The settings of the namespace as stored on this device (already done: the future is complete).
         */
        public Future<PrivateSettings> retrieveLocalPrivateSettings(String namespace) {
            Map<String, String> stored;
            synchronized (settings) {
                stored = settings.get(namespace);
                if (stored == null) {
                    stored = new HashMap<String, String>();
                    settings.put(namespace, stored);
                }
            }
            final PrivateSettings privateSettings = new PrivateSettings(stored);
            FutureTask<PrivateSettings> task = new FutureTask<PrivateSettings>(new Runnable() {
                @Override
                public void run() {
                }
            }, privateSettings);
            task.run();
            return task;
        }
    }

    public static class ConfigModule {
        private final String applicationKey;

        ConfigModule(String applicationKey) {
            this.applicationKey = applicationKey;
        }

        public String getApplicationKey() {
            return applicationKey;
        }
    }
}
