/*
 * Lists account limitation stages, each holding its lowercase snake_case string as value. User and
 * client stages each split into demo and commercial, and every one of these has active, ended and
 * expired forms, plus Unknown. The companion object is empty.
 */
package io.syvino.scouting.utils

enum class LimitationStage(val value: String){
    Unknown("unknown"),
    UserDemo("user_demo"),
    UserDemoEnded("user_demo_ended"),
    UserDemoExpired("user_demo_expired"),
    UserCommercial("user_commercial"),
    UserCommercialEnded("user_commercial_ended"),
    UserCommercialExpired("user_commercial_expired"),
    ClientDemo("client_demo"),
    ClientDemoEnded("client_demo_ended"),
    ClientDemoExpired("client_demo_expired"),
    ClientCommercial("client_commercial"),
    ClientCommercialEnded("client_commercial_ended"),
    ClientCommercialExpired("client_commercial_expired");

    companion object
}
