/*
 * Captures a full generic Type using Gson's helpers. It canonicalizes the type, derives the raw
 * class and caches the hash; equality compares the canonical types.
 */
package typetoken;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class TypeToken<T> {
   public final int hash;
   public final Class<? super T> rawType;
   public final Type type;

   /**
    * Meant to be used through an anonymous subclass such as new TypeToken<List<String>>(){}, whose
    * generic superclass carries List<String>, giving rawType List. A direct new TypeToken() has
    * Object as its superclass, a plain Class, and so throws.
    */
   public TypeToken() {
      Type superclass = this.getClass().getGenericSuperclass();
      if (superclass instanceof Class) {
         throw new RuntimeException("Missing type parameter.");
      }
      this.type = $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
      this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
      this.hash = this.type.hashCode();
   }

   public TypeToken(Type type) {
      // A null type throws NullPointerException from requireNonNull.
      this.type = $Gson$Types.canonicalize(Objects.requireNonNull(type));
      this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
      this.hash = this.type.hashCode();
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      // Two tokens are equal when Gson judges their types equal, however each token was
      // constructed.
      if (other instanceof TypeToken && $Gson$Types.equals(this.type, ((TypeToken)other).type))
         result = true;
      else
         result = false;

      return result;
   }

   public final Type getType() {
      return this.type;
   }

   @Override
   public final int hashCode() {
      return this.hash;
   }

   @Override
   public final String toString() {
      return $Gson$Types.typeToString(this.type);
   }
}
