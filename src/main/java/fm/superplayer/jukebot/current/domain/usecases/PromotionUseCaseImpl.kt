/*
 * Builds GraphQL request text for promotions, sends it through PromotionApi and turns the replies
 * into values for the promotion screens. Every public method follows the same steps: build a
 * RequestBody from query text plus a variables value (an empty Any() when the query takes none),
 * call one API method, pass the result through mapGraphQlError, map it and convert it with
 * toSingle. The home and detail replies are turned into ordered section lists, and the home list
 * also depends on the cached Account. Every caller-supplied string is passed through escapeString
 * before it is placed inside a quoted GraphQL argument.
 */
package fm.superplayer.jukebot.current.domain.usecases

import fm.superplayer.jukebot.current.domain.ActivePromotion
import fm.superplayer.jukebot.current.domain.ButtonPromotion
import fm.superplayer.jukebot.current.domain.HeaderPromotion
import fm.superplayer.jukebot.current.domain.HistoryPromotion
import fm.superplayer.jukebot.current.domain.NextPromotion
import fm.superplayer.jukebot.current.domain.PromotionHeader
import fm.superplayer.jukebot.current.domain.StoryPromotion
import fm.superplayer.jukebot.current.domain.workers.api.PromotionApi
import fm.superplayer.jukebot.current.domain.workers.cache.SingleCache
import fm.superplayer.jukebot.current.domain.workers.player.PromotionEnroll
import fm.superplayer.jukebot.current.infra.api.graphql.RequestBody
import fm.superplayer.jukebot.current.model.Account
import fm.superplayer.jukebot.current.model.EnrollNumbersWrapper
import fm.superplayer.jukebot.current.model.Promotion
import fm.superplayer.jukebot.current.model.PromotionDetailWrapper
import fm.superplayer.jukebot.current.model.PromotionFooter
import fm.superplayer.jukebot.current.model.PromotionPlayable
import fm.superplayer.jukebot.current.model.PromotionRuleDescription
import fm.superplayer.jukebot.current.model.PromotionStory
import fm.superplayer.jukebot.current.model.PromotionWrapper
import fm.superplayer.jukebot.current.presentation.tabs.Section
import fm.superplayer.jukebot.current.utils.extensions.mapGraphQlError

import rx.Single

import java.util.NoSuchElementException

/**
 * The account cache is read only while building the home sections, where it decides whether any
 * list is emitted and whether the login-only button is added.
 */
class PromotionUseCaseImpl(
        private val promotionApi: PromotionApi,
        private val accountCache: SingleCache<Account>
) : PromotionUseCase {

    /**
     * The reply is converted to a Single before flatMap, because building the sections needs a
     * second asynchronous read from the account cache.
     */
    override fun get(): Single<ArrayList<Section<*>>> {
        val body = RequestBody(getHomeQuery(), Any())
        return promotionApi.home(body)
                .mapGraphQlError()
                .toSingle().flatMap { buildGetResponse(it) }
    }

    /**
     * With a null cpf the mutation omits the toCpf argument entirely rather than sending an empty
     * value. The returned PromotionEnroll pairs the requested key with the server's enroll result.
     */
    override fun saveUserEnrolment(key: String, cpf: String?): Single<PromotionEnroll> {
        val body = RequestBody(getMutationEnroll(key, cpf), Any())
        return promotionApi.saveUserEnroll(body)
                .mapGraphQlError()
                .map { PromotionEnroll(key, it.enroll) }
                .toSingle()
    }

    /**
     * The server's wrapper is returned unchanged after the error mapping, so callers unpack the
     * numbers themselves.
     */
    override fun getLuckyNumber(cpf: String, promotionKey: String): Single<EnrollNumbersWrapper> {
        val body = RequestBody(getEnrollByCpf(promotionKey, cpf), Any())
        return promotionApi.getUserEnroll(body)
                .mapGraphQlError()
                .toSingle()
    }

    /**
     * The mutation text declares a variable, and getMusicVariables supplies its value, so the key
     * travels as JSON variables instead of being placed in the query text.
     */
    override fun getPromotionTrack(key: String): Single<PromotionPlayable> {
        val body = RequestBody(getMusicMutation(), getMusicVariables(key))
        return promotionApi.music(body)
                .mapGraphQlError()
                .map { wrapper -> try {
                    // The mix key and the track data come from two separate lists, and only the
                    // first element of each is used.
                    val mix = wrapper.play.mix.first()
                    val track = wrapper.play.tracks.first()
                    PromotionPlayable(name = track.name,
                            artwork = track.art,
                            key = mix.key)
                } catch (e: NoSuchElementException) {
                    // first() throws NoSuchElementException when either list is empty, and that
                    // case produces a default PromotionPlayable instead of an error.
                    PromotionPlayable()
                } }
                .toSingle()
    }

    /**
     * The status string is passed in by the caller and is not read from the reply, so it alone
     * chooses which detail sections appear.
     */
    override fun getDetail(key: String, status: String): Single<ArrayList<Any>> {
        val body = RequestBody(getDetailQuery(key), Any())
        return promotionApi.detail(body)
                .mapGraphQlError()
                .map { buildDetailResponse(it, status) }
                .toSingle()
    }

    /**
     * A missing history list becomes an empty list, so subscribers never receive null.
     */
    override fun getHistory(): Single<ArrayList<Promotion>> {
        val body = RequestBody(getHistoryQuery(), Any())
        return promotionApi.history(body)
                .mapGraphQlError()
                .map { it.history ?: ArrayList() }
                .toSingle()
    }

    /**
     * Uses the same history endpoint as getHistory, because getMyPromotionsQuery aliases
     * userPromotions as history and so fills the same wrapper field.
     */
    override fun getMyPromotions(): Single<ArrayList<Promotion>> {
        val body = RequestBody(getMyPromotionsQuery(), Any())
        return promotionApi.history(body)
                .mapGraphQlError()
                .map { it.history ?: ArrayList() }
                .toSingle()
    }

    override fun getTeaser(key: String): Single<Promotion> {
        val body = RequestBody(getTeaserQuery(key), Any())
        return promotionApi.teaser(body)
                .mapGraphQlError()
                .map { it.teaser!! }
                .toSingle()
    }

    override fun subscribeTeaser(key: String): Single<Boolean> {
        val body = RequestBody(getTeaserMutation(key), Any())
        return promotionApi.subscribeTeaser(body)
                .mapGraphQlError()
                .map { it.subscribe }
                .toSingle()
    }

    /**
     * The two paging numbers are placed straight into the query text, which needs no escaping
     * because both are Ints.
     */
    override fun getStories(first: Int, after: Int): Single<ArrayList<PromotionStory>> {
        val body = RequestBody(getStoriesQuery(first, after), Any())
        return promotionApi.stories(body)
                .mapGraphQlError()
                .map { it.stories }
                .toSingle()
    }

    /**
     * Each optional list adds a section only when it is present and non-empty, and the section
     * order follows the order of the steps below.
     */
    private fun buildGetResponse(wrapper: PromotionWrapper): Single<ArrayList<Section<*>>?>? {
        return accountCache.get().map {
            // A null account yields null instead of a section list, so nothing is built until an
            // account is cached.
            if (it != null) {
                val sections = ArrayList<Section<*>>()

                // The header is always the first section, whatever the reply contains.
                sections.add(HeaderPromotion(PromotionHeader()))

                // Only the first active promotion is shown, and NextPromotion likewise takes only
                // the first teaser, while stories and history pass their whole lists.
                wrapper.actives?.run {
                    if (this.isNotEmpty()) {
                        sections.add(ActivePromotion(this.first()))
                    }
                }

                wrapper.teasers?.run {
                    if (this.isNotEmpty()) {
                        sections.add(NextPromotion(this.first()))
                    }
                }

                wrapper.stories?.run {
                    if (this.isNotEmpty()) {
                        sections.add(StoryPromotion(this))
                    }
                }

                wrapper.history?.run {
                    if (this.isNotEmpty()) {
                        sections.add(HistoryPromotion(this))
                    }
                }

                // The comparison with true treats both false and null as not logged in.
                if (it.isLoggedIn == true)
                    sections.add(ButtonPromotion("Promoções que participei"))

                sections
            } else null
        }
    }

    /**
     * The sections are heterogeneous, and the order in which they are added is the order they are
     * returned. Any status other than the three handled below gives only the header and the rules
     * sections.
     */
    private fun buildDetailResponse(wrapper: PromotionDetailWrapper, status: String): ArrayList<Any> {
        val sections = ArrayList<Any>()

        //header
        wrapper.promotionDetails?.let { sections.add(it) }

        // The three status values are matched by exact, case-sensitive comparison.
        if (status == "Raffled") {
            //media file
            wrapper.promotionDetails?.mediaFiles?.video?.let { sections.add(it) }
            wrapper.promotionDetails?.mediaFiles?.story?.let { sections.add(it) }
            //winners
            wrapper.promotionDetails?.prizeWinners?.let { sections.add(it) }
        } else if (status == "Active") {
            //prizes
            wrapper.promotionDetails?.prizes?.let { sections.add(it) }
            //steps
            wrapper.promotionDetails?.steps?.let { sections.add(it) }
            //action
            wrapper.promotionDetails?.callToAction?.let { promotionCallToAction ->
                promotionCallToAction.isSubscriberOnly = wrapper.promotionDetails?.subscriberOnly
                        ?: false
                // Before it is added, the call-to-action is changed in place so that it carries
                // the promotion's subscriber-only flag, which defaults to false.
                sections.add(promotionCallToAction)
            }
            // For active promotions an enrollment with no keys is left out. For finished
            // promotions it is added even when its key list is empty.
            wrapper.promotionDetails?.userEnrollment?.let { userEnrollment ->
                if (userEnrollment.keys.isNotEmpty()) {
                    sections.add(userEnrollment)
                }
            }
        } else if (status == "Finished") {
            wrapper.promotionDetails?.prizes?.let { sections.add(it) }
            wrapper.promotionDetails?.steps?.let { sections.add(it) }
            wrapper.promotionDetails?.userEnrollment?.let { sections.add(it) }
        }

        //rules
        wrapper.promotionDetails?.rules?.let { rules ->
            rules.description?.let { description -> sections.add(PromotionRuleDescription(description)) }
            // The footer is added whenever rules exist, even when they have no description, and it
            // pairs the rules link with a fixed mail link.
            sections.add(PromotionFooter(rules.link, "mailto:help@support.example"))
        }

        return sections
    }

    companion object {

        /**
         * The key is escaped so that a quote inside it cannot end the byKey argument early.
         */
        fun getDetailQuery(key: String): String = """ query details {
      promotionDetails(byKey: "${escapeString(key)}") {
        key
        title
        description
        image
        status
        start_at
        end_at
        raffled_at
        subscriber_only
        user_enrollment {
          key
          keys
        }
        prizes {
          text
          image
        }
        call_to_action {
          type 
          action {
            key
            title
            album
            artist
            art
            media
          }
        }
        
       prize_winners {           layout_config {               columns               columns_weight           }           headers           items {               values           }        }        media_files {
          video {
            thumb
            url
          }
          story {
            key
            promotion {
              title
              image
            }
            medias {
              url
            }
          }
        }
        rules {
          description
          link
        }
        steps {
          order
          description
        }
      }
    }"""

        /**
         * The alias teaser names the field that getTeaser reads from the reply.
         */
        fun getTeaserQuery(key: String) = """query home {
  teaser: promotionDetails(byKey: "${escapeString(key)}") {
    key
    title
    subtitle
    description
    image
    start_at
    end_at
  }
}"""

        /**
         * Sends the escaped key as the toTeaserKey argument, and the reply's subscribe field
         * becomes the Boolean result.
         */
        fun getTeaserMutation(key: String) = """mutation subscribe {
  subscribe(toTeaserKey: "${escapeString(key)}")
}
"""

        /**
         * The values of first and after are written as literal numbers, for example (3, 0) gives
         * stories(first: 3, after: 0).
         */
        fun getStoriesQuery(first: Int, after: Int) = """query stories {
  stories(first: $first, after: $after){
    key
    promotion{
      key
      title
      image
    }
    medias {
      type
      url
    }
  }
}"""

        /**
         * The top-level data entry matches the $data variable that getMusicMutation declares, and
         * the escaped key keeps this JSON well-formed.
         */
        fun getMusicVariables(key: String) = """{
  "data": {
    "type": "promotion",
    "key": "${escapeString(key)}"
  }
}"""

        /**
         * The when expression chooses between two fixed mutation shapes, so an empty-string cpf
         * still produces the toCpf form.
         */
        private fun getMutationEnroll(key: String, cpf: String?): String = when (cpf) {
            null -> """mutation enroll { enroll(toPromotionKey: "${escapeString(key)}") }"""

            else -> """mutation enroll { enroll(toPromotionKey: "${escapeString(key)}", toCpf: "${escapeString(cpf)}") }"""
        }

        /**
         * Escapes a string for use inside a double-quoted literal. For example, a"b becomes a\"b,
         * and a line feed becomes backslash n.
         */
        private fun escapeString(value: String): String {
            val sb = StringBuilder(value.length)
            for (c in value) {
                when {
                    c == '"' -> sb.append("\\\"")
                    c == '\\' -> sb.append("\\\\")
                    c == '\n' -> sb.append("\\n")
                    c == '\r' -> sb.append("\\r")
                    c == '\t' -> sb.append("\\t")
                    c < ' ' -> sb.append(String.format("\\u%04x", c.toInt()))
                    else -> sb.append(c)
                }
            }
            return sb.toString()
        }

        /**
         * Both arguments are escaped separately, and the fields key and keys fill the wrapper that
         * getLuckyNumber returns.
         */
        private fun getEnrollByCpf(promotionKey: String, cpf: String): String = """ query numbers {
  userEnrollment(toCpf: "${escapeString(cpf)}", byPromotionKey: "${escapeString(promotionKey)}"){
  	key
    keys
  }
}"""

        /**
         * trimIndent removes the common indentation from the raw string, and the alias history
         * fills the same field that the home query uses.
         */
        fun getHistoryQuery() = """
            query home {
              history: promotions(filterBy: Finished, imageSize: Card, first: 10) {
                key
                title
                subtitle
                image
                status
              }
            }
        """.trimIndent()

        /**
         * The aliases actives, teasers, stories and history are the names of the wrapper fields
         * read in buildGetResponse. Stories and history are each limited to three items here.
         */
        fun getHomeQuery() = """
            query home {
              actives: promotions(filterBy: Active, imageSize: Card) {
                key,
                title,
                subtitle,
                image,
                status
                user_enrollment {
                  key
                }
              }
              
              teasers: promotions(filterBy: Teaser, imageSize: Card) {
                key,
                title,
                subtitle,
                image,
                status
                user_enrollment {
                  key
                }
              }
              
            stories(first: 3, after: 0){
                key
                promotion{
                  key
                  title
                  image
                }
                medias {
                  type
                  url
                }
              }
              
              history: promotions(filterBy: Finished, imageSize: Card, first: 3) {
                key
                title
                subtitle
                image,
                status
              }
            }
        """.trimIndent()

        /**
         * Raw strings do not process backslash escapes, so the dollar-sign expression is used to
         * write a literal $ for the GraphQL variable instead of starting a Kotlin template.
         */
        fun getMusicMutation() = """
            mutation play(${'$'}data:PlayableMixInput) {
              play (mix: [${'$'}data]) {
                mix {
                  type
                  key
                }
                tracks {
                  key
                  name
                  type
                  artist
                  album
                  art
                  thumb
                  media
                  length
                  duration
                  version
                  source {
                    type
                    key
                  }
                }
              }
            }
        """.trimIndent()

        /**
         * The query has no trimIndent, so its leading spaces are sent as they are.
         */
        fun getMyPromotionsQuery() = """query myPromotions {
      history: userPromotions(imageSize: Card, first: 10) {
        key
        title
        subtitle
        image
        status
      }
    }"""
    }

}
