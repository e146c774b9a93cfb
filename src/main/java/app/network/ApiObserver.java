/*
 * Adapts an RxJava observer to a response envelope so subclasses only implement onSuccess and
 * onFailure. onSubscribe stores the subscription and, when requested, shows a non-cancelable
 * progress dialog. onNext routes each envelope by its code to one of the two callbacks, and
 * onError and onComplete dispose the stored subscription and dismiss the dialog. onSubscribe has
 * to run before onError or onComplete, because both read the stored disposable.
 */
package app.network;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import app.util.DebugLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.veldedex.kids.http.ApiResponse;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

public abstract class ApiObserver<T> implements Observer<ApiResponse<T>> {
    public Context context=null;
    public boolean showProgress=false;
    public ProgressDialog progressDialog;
    public Disposable disposable= null;


    public ApiObserver(Context context, Boolean showProgress) {
        this.context = context;
        this.showProgress = showProgress;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        // The null check keeps a second subscription of the same observer from stacking another
        // dialog on top of one that is still showing.
        if (progressDialog == null && showProgress){
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    @Override
    public void onNext(ApiResponse<T> model) {
        Log.e("aaaa",model.code+","+model.getData());
        // Code 0 passes the payload to onSuccess. Code 500 fails with a fixed message instead of
        // the server text, and any other code forwards the server's message. Every failure here
        // passes a null throwable, which is how callers tell server-side rejections apart from
        // transport errors.
        if (model.getCode() == 0)
            onSuccess(model.getData());
        else if (model.getCode() == 500)
            onFailure(null, "");
        else
            onFailure(null, model.getMessage());
    }

    @Override
    public void onError(Throwable e) {
        if (!disposable.isDisposed())
            disposable.dispose();
        if (progressDialog != null && showProgress)
            progressDialog.dismiss();
        // Clearing the field lets a later onSubscribe on this observer create a fresh dialog.
        progressDialog = null;
        if (null != e)
            DebugLog.log("" + e.getMessage());
        // Known exception types are mapped to a user-facing message, and a SocketTimeoutException
        // gets the timeout text. onFailure always receives the original throwable, so callers can
        // still inspect the cause.
        String message = "";
        if (e instanceof UnknownHostException)
            message = "";
        else if (e instanceof SocketTimeoutException)
            message = "请求网络超时";
        else if (e instanceof ParseException)
            message = "";
        else if (e instanceof JSONException)
            message = "";
        onFailure(e, message);
    }

    @Override
    public void onComplete() {
        if (!disposable.isDisposed())
            disposable.dispose();
        if (progressDialog != null && showProgress)
            progressDialog.dismiss();
        progressDialog = null;

    }

    public abstract void onSuccess(T result);
    public abstract void onFailure(Throwable e, String errorMsg);
}
