/*
 * Binder interface for a remote device-id service. Callers wrap an IBinder in Stub.Proxy. Each
 * proxy method writes the interface token into a request Parcel, calls transact with a fixed code,
 * rethrows any exception the remote side wrote, reads one reply value and recycles both Parcels.
 */
package deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceIdInterface extends IInterface {
   String getDeviceId() throws RemoteException;

   boolean isLimitTracking() throws RemoteException;

   abstract class Stub extends Binder implements DeviceIdInterface {
      public static final int TRANSACTION_ROOT = 0;

      public static class Proxy implements DeviceIdInterface {
         public IBinder remote;

         public Proxy(IBinder remote) {
            this.remote = remote;
         }

         @Override
         public IBinder asBinder() {
            return this.remote;
         }

         @Override
         public String getDeviceId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            String deviceId;
            try {
               data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
               // Flag 0 makes this a blocking two-way call, so the reply Parcel is filled when
               // transact returns.
               this.remote.transact(1, data, reply, 0);
               // Throws here if the service reported an exception, before any reply value is read.
               reply.readException();
               deviceId = reply.readString();
            } finally {
               reply.recycle();
               data.recycle();
            }

            return deviceId;
         }

         @Override
         public boolean isLimitTracking() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            boolean limited;
            try {
               data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
               this.remote.transact(3, data, reply, 0);
               reply.readException();
               // The boolean travels as an int, and any nonzero value means true.
               if (reply.readInt() != 0) {
                  limited = true;
               } else {
                  limited = false;
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

            return limited;
         }
      }
   }
}
