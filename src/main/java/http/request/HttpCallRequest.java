/*
 * Describes an outgoing Ktor request tied to an HttpClientCall, exposing its method, URL,
 * attributes and coroutine context. CallContexts gives a default context taken from the owning
 * call instead of from the request.
 */
package http.request;

import io.ktor.client.call.HttpClientCall;
import io.ktor.http.Url;
import io.ktor.http.HttpMessage;
import io.ktor.http.HttpMethod;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public interface HttpCallRequest extends HttpMessage, CoroutineScope {
    HttpClientCall getCall();
    io.ktor.util.Attributes getAttributes();
    @Override
    CoroutineContext getCoroutineContext();
    HttpMethod getMethod();
    Url getUrl();

    public abstract class CallContexts {
        // The request runs in the coroutine context of its call.
        public static CoroutineContext getCoroutineContext2(HttpCallRequest call) {
            return call.getCall().getCoroutineContext();
        }
    }
}
