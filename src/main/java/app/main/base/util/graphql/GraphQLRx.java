package app.main.base.util.graphql;

import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Response;

import java.util.List;

import app.theme.UiStylesKt;
import io.reactivex.Flowable;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The GraphQL answer streams of the Java callers: run on the io threads, and each answer turned
 * into its data, with its GraphQL errors handed to a handler first.
 */
public final class GraphQLRx {

    private GraphQLRx() {
    }

    public static <T> Flowable<Response<T>> withDefaultSchedulers(Flowable<Response<T>> flowable) {
        return UiStylesKt.applySchedulers(flowable);
    }

    /** The data of each answer; the handler sees the errors of an answer that has any, and may throw. */
    public static <T> Flowable<T> mapResponseData(Flowable<Response<T>> flowable, Function2<? super List<Error>, ? super T, Unit> handler) {
        return UiStylesKt.onApolloError(UiStylesKt.toPythiaResponse(flowable), handler);
    }

    /** As mapResponseData; the handler is left out when the mask's first bit is set. */
    public static <T> Flowable<T> mapResponseDataDefault(Flowable<Response<T>> flowable, Function2<? super List<Error>, ? super T, Unit> handler, int mask) {
        return mapResponseData(flowable, (mask & 1) != 0 ? null : handler);
    }
}
