/*
 * Firebase messaging service that logs each incoming push and hands it to the message callbacks in
 * order until one reports it handled. It also passes each new registration token to every token
 * callback. The two callback lists and the logger are resolved lazily, once per service instance,
 * under synchronization. Each callback is used as its Braze variant: a message goes through
 * Braze's remote-message handler with the callback's context, and a token through the callback's
 * own onNewToken. A callback that throws is logged as a warning and never stops the loop.
 */
package insomnia.integration.push;

import android.os.BaseBundle;

import com.braze.push.BrazeFirebaseMessagingService;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.Iterator;
import java.util.List;

import unnamed.AppLogger;
import unnamed.BrazeMessageCallback;
import unnamed.BrazeTokenCallback;
import kotlin.LazyKt;
import unnamed.ComponentInitializer;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import unnamed.LogLevel;
import unnamed.MessageCallback;
import unnamed.NamedQualifier;
import com.google.firebase.messaging.RemoteMessage;
import unnamed.QualifiedComponentInitializer;
import unnamed.Strings;
import unnamed.TokenCallback;

/**
 * Servizio Firebase che gestisce i messaggi push ricevuti e i nuovi token,
 * inoltrandoli ai callback registrati.
 *
 * @see FirebaseMessagingService
 * @see TokenCallback Callback per i nuovi token
 * @see BrazeTokenCallback Callback specializzato per la gestione del token
 * @see MessageCallback Callback per i messaggi push ricevuti
 */
public final class PushMessagingService extends FirebaseMessagingService {

    /**
     * The named qualifier selects which list each lazy resolves, so tokens and messages reach
     * separate callback sets.
     */
    public final Lazy tokenCallbacks =
            LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new QualifiedComponentInitializer(this, new NamedQualifier("tokenCallbacks"), 0));

    public final Lazy messageCallbacks =
            LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new QualifiedComponentInitializer(this, new NamedQualifier("messageCallbacks"), 1));

    public final Lazy logger =
            LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ComponentInitializer(this, 4));

    @Override
    public final void onMessageReceived(RemoteMessage message) {
        BaseBundle data = message.bundle;
        AppLogger log = getLogger();
        String tag = log.tag();
        // Every log call is guarded by comparing the configured minimum severity with the call's
        // level, so the message string is built only when that level is enabled.
        if (log.config.minSeverity().compareTo(LogLevel.Debug) <= 0) {
            log.log(LogLevel.Debug, tag, Strings.concat("Message received from ", data.getString("from")), null);
        }
        log = getLogger();
        tag = log.tag();
        if (log.config.minSeverity().compareTo(LogLevel.Verbose) <= 0) {
            final String messageId = data.getString("google.message_id");
            // The ID is taken from google.message_id and falls back to message_id when that key is
            // absent.
            log.log(LogLevel.Verbose, tag, Strings.concat("Message ID: ", messageId == null ? data.getString("message_id") : messageId), null);
        }
        log = getLogger();
        tag = log.tag();
        if (log.config.minSeverity().compareTo(LogLevel.Verbose) <= 0) {
            log.log(LogLevel.Verbose, tag, "Data: " + message.getData(), null);
        }

        final List callbacks = (List) messageCallbacks.getValue();
        // Stops at the first callback that handles the message.
        boolean handled = false;
        Iterator iterator = callbacks.iterator();
        // The loop exits as soon as handled turns true, so later callbacks never see a message
        // that was already taken.
        while (!handled && iterator.hasNext()) {
            MessageCallback callback = (MessageCallback) iterator.next();
            try {
                String messageId = data.getString("google.message_id");
                if (messageId == null) {
                    messageId = data.getString("message_id");
                }
                // The data map is dereferenced inside the try, so a null map is logged as a
                // failure of this callback.
                message.getData().getClass();

                final BrazeMessageCallback brazeCallback = (BrazeMessageCallback) callback;
                final AppLogger brazeLogger = brazeCallback.logger;
                // Braze's handler decides whether the message is its own, and its boolean result
                // becomes handled.
                handled = BrazeFirebaseMessagingService.Companion.handleBrazeRemoteMessage(brazeCallback.context, message);

                if (handled) {
                    String brazeTag = brazeLogger.tag();
                    if (brazeLogger.config.minSeverity().compareTo(LogLevel.Debug) <= 0) {
                        brazeLogger.log(LogLevel.Debug, brazeTag, Strings.concat("Push message handled by Braze: ", messageId), null);
                    }
                }

                if (handled) {
                    log = getLogger();
                    tag = log.tag();
                    if (log.config.minSeverity().compareTo(LogLevel.Debug) <= 0) {
                        log.log(LogLevel.Debug, tag, "Message handled by " + Reflection.getOrCreateKotlinClass(BrazeMessageCallback.class).getSimpleName(), null);
                    }
                }
            } catch (Exception e) {
                log = getLogger();
                tag = log.tag();
                if (log.config.minSeverity().compareTo(LogLevel.Warn) <= 0) {
                    log.log(LogLevel.Warn, tag, Strings.concat("Message callback failed: ", Reflection.getOrCreateKotlinClass(callback.getClass()).getSimpleName()), e);
                }
                // A failed callback does not count as handling the message, so the next callback
                // still gets it.
                handled = false;
            }
        }

        // Reached with handled still false when the list is empty or when every callback declined
        // or threw.
        if (!handled) {
            log = getLogger();
            tag = log.tag();
            if (log.config.minSeverity().compareTo(LogLevel.Warn) <= 0) {
                log.log(LogLevel.Warn, tag, "No callback handled the message", null);
            }
        }
    }

    @Override
    public final void onNewToken(String token) {
        AppLogger log = getLogger();
        String tag = log.tag();
        if (log.config.minSeverity().compareTo(LogLevel.Info) <= 0) {
            log.log(LogLevel.Info, tag, "New FCM token received", null);
        }

        // Unlike messages, a token goes to every callback; one that throws is logged and the
        // remaining callbacks still run.
        for (TokenCallback callback : (List<TokenCallback>) tokenCallbacks.getValue()) {
            try {
                ((BrazeTokenCallback) callback).onNewToken(token);
                log = getLogger();
                tag = log.tag();
                if (log.config.minSeverity().compareTo(LogLevel.Debug) <= 0) {
                    log.log(LogLevel.Debug, tag, "Token propagated to " + Reflection.getOrCreateKotlinClass(BrazeTokenCallback.class).getSimpleName(), null);
                }
            } catch (Exception e) {
                log = getLogger();
                tag = log.tag();
                if (log.config.minSeverity().compareTo(LogLevel.Warn) <= 0) {
                    log.log(LogLevel.Warn, tag, Strings.concat("Failed to propagate token to ", Reflection.getOrCreateKotlinClass(callback.getClass()).getSimpleName()), e);
                }
            }
        }
    }

    /**
     * Resolves the logger on the first call and returns the same instance on every later call.
     */
    public final AppLogger getLogger() {
        return (AppLogger) logger.getValue();
    }
}
