/*
 * Callback for a result object and a finish signal, both on the UI thread.
 */
package com.ixlador.account;

import androidx.annotation.UiThread;

 public interface AccountCallback {


  /**
   * 获取信息
   */
  @UiThread
  void onResult(Object object);

   @UiThread
  void onFinished();
}
