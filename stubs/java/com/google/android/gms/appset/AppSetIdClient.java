package com.google.android.gms.appset;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/** Stand-in for Play services' App Set id client: answers an app-scoped id made from the package name. */
public class AppSetIdClient {
  private final String packageName;

  AppSetIdClient(String packageName) {
    this.packageName = packageName;
  }

  public Task<AppSetIdInfo> getAppSetIdInfo() {
    return Tasks.forResult(new AppSetIdInfo(UUID.nameUUIDFromBytes(packageName.getBytes()).toString(), AppSetIdInfo.SCOPE_APP));
  }
}
