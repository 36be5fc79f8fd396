package payment;

/**
 * Settings of the payments PayManager starts; none are needed beyond the registered strategies.
 */
public class PayConfig {
}
