package com.example.rfmanalytics.data.subscription

/** The tier SubscriptionManagerImpl publishes: EmptyMarker without PRO, ProTier with it. */
sealed interface SubscriptionTier

object EmptyMarker : SubscriptionTier

object ProTier : SubscriptionTier
