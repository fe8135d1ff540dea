package app.loader;

import com.prisavia.mediation.core.ad.AdInstance;

import app.oaid.ErrorInfo;

public interface AdLoadCallback {

  void onSuccess(ErrorInfo error);

  void onFailure(AdInstance adInstance);
}
