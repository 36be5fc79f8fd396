package rpc

/** The security RPC services AnalyticsUtils reports through (see SecurityRpcClient). */
interface RpcProvider
