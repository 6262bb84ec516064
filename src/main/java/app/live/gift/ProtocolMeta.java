/*
 * Annotation that tags each request or response class with its direction and numeric message id.
 * Runtime retention keeps these tags readable through reflection while the app runs.
 */
package app.live.gift;

import com.torrizo.shop.live.net.protocol.ProtocolType;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ProtocolMeta
{
  ProtocolType type();
  int id();
}
