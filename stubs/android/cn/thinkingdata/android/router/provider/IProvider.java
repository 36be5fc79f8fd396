// Stand-in for the ThinkingData analytics SDK (cn.thinkingdata.android), router: a service that a route provides.
package cn.thinkingdata.android.router.provider;

public interface IProvider {
}
