/*
 * Models a subscription as a Realm object whose constructor arguments are copied into its
 * properties in init. The status enum is kept as its name string in a private field. Three helpers
 * derive plan, trial and card state from the stored fields.
 */
package fm.superplayer.jukebot.old.core.model

import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.SubscriptionStatus
import fm.superplayer.jukebot.old.api.model.CarrierBillingWrapper

import io.realm.RealmObject

import java.util.Date

open class Subscription(
	id: String? = null,
	status: SubscriptionStatus? = null,
	plan: String? = null,
	planDescription: String? = null,
	integrator: Integrator? = null,
	price: Double? = null,
	account: Account? = null,
	createdAt: Date? = null,
	trialFinishAt: Date? = null,
		autoRenewable : Boolean=false)
	: RealmObject()
{
	var id: String? = null
		set(value) { field = value }
		get() { return field }

	// Realm stores the status by its enum name
	private var _status: String? = null

	/**
	 * Maps through the enum name: setting null clears it, and valueOf throws if the stored name
	 * matches no SubscriptionStatus constant.
	 */
	var status: SubscriptionStatus?
		set(value) { _status = value?.name }
		get() { return _status?.let { SubscriptionStatus.valueOf(it) } }

	var plan: String? = null
		set(value) { field = value }
		get() { return field }

	var planDescription: String? = null
		set(value) { field = value }
		get() { return field }

	var integrator: Integrator? = null
		set(value) { field = value }
		get() { return field }

	var price: Double? = null
		set(value) { field = value }
		get() { return field }

	var account: Account? = null
		set(value) { field = value }
		get() { return field }

	var createdAt: Date? = null
		set(value) { field = value }
		get() { return field }

	var trialFinishAt: Date? = null
		set(value) { field = value }
		get() { return field }

	var autoRenewable : Boolean = false
		set(value) { field = value }
		get() { return field }

	init
	{
		this.id = id
		this.plan = plan
		this.planDescription = planDescription
		this.integrator = integrator
		this.price = price
		this.account = account
		this.createdAt = createdAt
		this.trialFinishAt = trialFinishAt
		this.autoRenewable = autoRenewable
		this.status = status
	}

	fun isCarrierBillingPlan(): Boolean
	{
		// Does a case-insensitive match against the biweekly or weekly carrier billing plan
		// values.
		return plan.equals(CarrierBillingWrapper.PlanValue.BIWEEKLY.stringValue, true) ||
			   plan.equals(CarrierBillingWrapper.PlanValue.WEEKLY.stringValue,   true)
	}

	fun isTrialWithoutCreditCard(): Boolean
	{
		// True only for a TRIAL status with auto-renewal off.
		return this.status == SubscriptionStatus.TRIAL && !autoRenewable
	}

	fun isTrialAvailable() : Boolean
	{
		// A missing end date counts as 0, so the result is false. An end time equal to the current
		// millisecond still counts as available.
		return (trialFinishAt?.time ?: 0L) >= System.currentTimeMillis()
	}
}
