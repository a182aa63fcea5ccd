/*
 * Implements the UserApi contract over GraphQL: each public method builds a query or mutation
 * document with the Graph DSL, pairs it with its variables in a RequestBody, and sends it through
 * the injected UserApiResource. The reply goes through mapGraphQlError, then a lambda or mapper
 * pulls out the one field the document selected, and toSingle hands it back as an rx Single. The
 * private builders keep no state and are rebuilt and serialized on every call. authFields supplies
 * the selection shared by the three calls that return an AuthResponse. The field read in each map
 * must match the name or alias set in its builder, or the read finds nothing.
 */
package fm.superplayer.jukebot.current.infra.api.user

import fm.superplayer.jukebot.current.domain.workers.api.UserApi
import fm.superplayer.jukebot.current.infra.api.graphql.Graph
import fm.superplayer.jukebot.current.infra.api.graphql.RequestBody
import fm.superplayer.jukebot.current.infra.api.graphql.mutation
import fm.superplayer.jukebot.current.infra.api.graphql.query
import fm.superplayer.jukebot.current.infra.api.models.WithKeyInput
import fm.superplayer.jukebot.current.model.AccountPlaylistInput
import fm.superplayer.jukebot.current.model.AccountPlaylistInputData
import fm.superplayer.jukebot.current.model.AccountPlaylistResponse
import fm.superplayer.jukebot.current.model.AuthResponse
import fm.superplayer.jukebot.current.model.AvailabilityCpfResponse
import fm.superplayer.jukebot.current.model.AvailabilityResponse
import fm.superplayer.jukebot.current.model.CheckAvailabilityInput
import fm.superplayer.jukebot.current.model.DeviceInput
import fm.superplayer.jukebot.current.model.DeviceResponse
import fm.superplayer.jukebot.current.model.LoginInput
import fm.superplayer.jukebot.current.model.PlaylistTrackInput
import fm.superplayer.jukebot.current.model.PlaylistTrackInputData
import fm.superplayer.jukebot.current.model.PreferencesInput
import fm.superplayer.jukebot.current.model.PreferencesResponse
import fm.superplayer.jukebot.current.model.RemovePlaylistInput
import fm.superplayer.jukebot.current.model.SigninInput
import fm.superplayer.jukebot.current.model.SignupResponse
import fm.superplayer.jukebot.current.model.UserPlaylistResponse
import fm.superplayer.jukebot.current.utils.extensions.mapGraphQlError

import rx.Single

/**
 * All network calls go through userResource; this class only shapes the bodies it sends and
 * unpacks what comes back.
 */
class UserApiImpl(private val userResource: UserApiResource) : UserApi {
    override fun addDevice(data: DeviceInput): Single<DeviceResponse> {
        val body = RequestBody(query = buildAddDeviceQuery(), variables = data)
        // The response is read from `device`, the alias of the addDevice selection in buildAddDeviceQuery.
        // Keep the two in step if either changes.
        return userResource.addDevice(body)
            .mapGraphQlError()
            .map { it.device!! }
            .toSingle()
    }

    /**
     * The builder selects no subfields, so the Boolean is read straight off the addTrackToPlaylist
     * field of the reply.
     */
    override fun addTrackToPlaylist(trackKey: String, playlistKey: String): Single<Boolean> {
        // PlaylistTrackInputData takes the playlist key first and the track key second, the
        // reverse of this method's parameter order; removeTrackFromPlaylist builds it the same
        // way.
        val body = RequestBody(query = buildAddTrackToPlaylistQuery(),
            variables = PlaylistTrackInput(PlaylistTrackInputData(playlistKey, trackKey)))
        return userResource.addTrackToPlaylist(body)
            .mapGraphQlError()
            .map { it.addTrackToPlaylist }
            .toSingle()
    }

    /**
     * Reads `playlist`, the function name set in buildAddUserPlaylistQuery. If that field comes
     * back null, `!!` throws inside map, so the Single fails with a NullPointerException instead
     * of emitting null. The same holds for every other `!!` read in this class.
     */
    override fun addUserPlaylist(name: String): Single<AccountPlaylistResponse> {
        val body = RequestBody(query = buildAddUserPlaylistQuery(),
            variables = AccountPlaylistInput(AccountPlaylistInputData(name = name)))
        return userResource.addUserPlaylist(body)
            .mapGraphQlError()
            .map { it.playlist!! }
            .toSingle()
    }

    /**
     * Uses the same mutation and endpoint as addUserPlaylist. The only difference is that the
     * input also carries the playlist key alongside the new name.
     */
    override fun updateUserPlaylistName(playlistKey: String, playlistName: String): Single<AccountPlaylistResponse> {
        val body = RequestBody(query = buildAddUserPlaylistQuery(),
            variables = AccountPlaylistInput(AccountPlaylistInputData(name = playlistName, key = playlistKey)))
        return userResource.addUserPlaylist(body)
            .mapGraphQlError()
            .map { it.playlist!! }
            .toSingle()
    }

    /**
     * Both availability checks hit the checkAvailability endpoint with the same input type. They
     * differ in the selected function, cpfAvailability here and availability in the credit card
     * check, and in the mapper that reads the reply.
     */
    override fun checkCpfAvailability(data: CheckAvailabilityInput): Single<AvailabilityCpfResponse> {
        val body = RequestBody(query = buildCpfAvailabilityQuery(), variables = data)
        return userResource.checkAvailability(body)
            .mapGraphQlError()
            .map(CpfAvailabilityMapper).toSingle()
    }

    override fun checkCreditCardAvailability(data: CheckAvailabilityInput): Single<AvailabilityResponse> {
        val body = RequestBody(query = buildAvailabilityQuery(), variables = data)
        return userResource.checkAvailability(body)
            .mapGraphQlError()
            .map(CreditCardAvailabilityMapper)
            .toSingle()
    }

    /**
     * createAccount, login and signin all select authFields, so each AuthResponse is filled from
     * the same sourceId, status, profile and session fields.
     */
    override fun createAccount(data: SigninInput): Single<AuthResponse> {
        val body = RequestBody(query = buildCreateAccountQuery(), variables = data)
        return userResource.createAccount(body)
            .mapGraphQlError()
            .map { it.createAccount!! }
            .toSingle()
    }

    override fun login(data: LoginInput): Single<AuthResponse> {
        val body = RequestBody(query = buildLoginQuery(), variables = data)
        return userResource.login(body)
            .mapGraphQlError()
            .map { it.login!! }
            .toSingle()
    }

    /**
     * Any() only fills the variables slot of RequestBody, because the preferences query declares
     * no variables; signup and userPlaylists do the same.
     */
    override fun preferences(): Single<PreferencesResponse> {
        val body = RequestBody(query = buildPreferencesQuery(), variables = Any())
        return userResource.preferences(body)
            .mapGraphQlError()
            .map { it.preferences!! }
            .toSingle()
    }

    override fun removePlaylist(playlistKey: String): Single<Boolean> {
        val body = RequestBody(query = buildRemovePlaylistQuery(), variables = RemovePlaylistInput(playlistKey))
        return userResource.removePlaylist(body)
            .mapGraphQlError()
            .map { it.removePlaylist }
            .toSingle()
    }

    override fun removeTrackFromPlaylist(trackKey: String, playlistKey: String): Single<Boolean> {
        val body = RequestBody(query = buildRemoveTrackFromPlaylistQuery(),
            variables = PlaylistTrackInput(PlaylistTrackInputData(playlistKey, trackKey)))
        return userResource.removeTrackFromPlaylist(body)
            .mapGraphQlError()
            .map { it.removeTrackFromPlaylist }
            .toSingle()
    }

    /**
     * Goes through the same preferences endpoint as the read, but with the updatePreferences
     * mutation. The reply is still read from `preferences` because that is the function name its
     * builder uses.
     */
    override fun updatePreferences(input: PreferencesInput): Single<PreferencesResponse> {
        val body = RequestBody(query = buildUpdatePreferencesQuery(), variables = input)
        return userResource.preferences(body)
            .mapGraphQlError()
            .map { it.preferences!! }
            .toSingle()
    }

    override fun signin(data: SigninInput): Single<AuthResponse> {
        val body = RequestBody(query = buildSigninQuery(), variables = data)
        return userResource.signin(body)
            .mapGraphQlError()
            .map { it.signin!! }
            .toSingle()
    }

    /**
     * Signup is sent as a query rather than a mutation and takes no variables; SignupMapper
     * unpacks the reply.
     */
    override fun signup(): Single<SignupResponse> {
        val body = RequestBody(query = buildSignupQuery(), variables = Any())
        return userResource.signup(body)
            .mapGraphQlError()
            .map(SignupMapper)
            .toSingle()
    }

    override fun userPlaylists(): Single<UserPlaylistResponse> {
        val body = RequestBody(query = buildUserPlaylistsQuery(), variables = Any())
        return userResource.userPlaylists(body)
            .mapGraphQlError()
            .map(UserPlaylistsMapper)
            .toSingle()
    }

    /**
     * Reuses the userPlaylists endpoint, but with a query filtered by withKey that also selects
     * tracks. The reply is unpacked by UserPlaylistMapper instead of UserPlaylistsMapper.
     */
    override fun userPlaylist(withKey: String): Single<UserPlaylistResponse> {
        val body = RequestBody(query = buildUserPlaylistWithKeyQuery(), variables = WithKeyInput(withKey = withKey))
        return userResource.userPlaylists(body)
            .mapGraphQlError()
            .map(UserPlaylistMapper)
            .toSingle()
    }

    private fun buildAddDeviceQuery() = mutation {
        name = "addDevice"
        // variables binds the input class to the GraphQL variable name `data`, and
        // arguments(variables) passes that variable to the function. Most builders below follow
        // this pattern.
        val variables = variables(DeviceInput::class.java to "data")
        function {
            aliasAndName = "device" to "addDevice"
            arguments(variables)
            fields("deviceUid")
        }
    }.serialize()

    private fun buildAddTrackToPlaylistQuery() = mutation {
        name = "addTrackToPlaylist"
        val variables = variables(PlaylistTrackInput::class.java to "data")
        function {
            name = "addTrackToPlaylist"
            // With no fields listed, the mutation asks only for its scalar result, which
            // addTrackToPlaylist reads as a Boolean.
            arguments(variables)
        }
    }.serialize()

    private fun buildAddUserPlaylistQuery() = mutation {
        name = "addUserPlaylist"
        val variables = variables(AccountPlaylistInput::class.java to "data")
        function {
            // `playlist` is the field that both addUserPlaylist and updateUserPlaylistName read,
            // so renaming it breaks both calls.
            name = "playlist"
            arguments(variables)
            fields("key", "name")
        }
    }.serialize()

    private fun buildCpfAvailabilityQuery() = query {
        name = "checkCpfAvailability"
        val variables = variables(CheckAvailabilityInput::class.java to "data")
        function {
            name = "cpfAvailability"
            arguments(variables)
            // Only `available` is selected, so CpfAvailabilityMapper has just that field to work
            // with; buildAvailabilityQuery selects the same field under the availability function.
            fields("available")
        }
    }.serialize()

    private fun buildAvailabilityQuery() = query {
        name = "checkAvailability"
        val variables = variables(CheckAvailabilityInput::class.java to "data")
        function {
            name = "availability"
            arguments(variables)
            fields("available")
        }
    }.serialize()

    private fun buildCreateAccountQuery() = mutation {
        name = "createAccount"
        val variables = variables(SigninInput::class.java to "data")
        function {
            name = "createAccount"
            arguments(variables)
            // authFields(this) adds the shared selection to this function's Graph; login and
            // signin do the same.
            authFields(this)
        }
    }.serialize()

    private fun buildLoginQuery() = mutation {
        name = "login"
        val variables = variables(LoginInput::class.java to "data")
        function {
            name = "login"
            arguments(variables)
            authFields(this)
        }
    }.serialize()

    private fun buildPreferencesQuery() = query {
        name = "preferences"
        function {
            // With no arguments and no fields listed, the document holds only the bare preferences
            // function.
            name = "preferences"
        }
    }.serialize()

    private fun buildRemovePlaylistQuery() = mutation {
        name = "removePlaylist"
        // Unlike the other mutations, the variable here is a plain String named `key` rather than
        // a `data` input object. It is filled from RemovePlaylistInput.
        val variables = variables(String::class.java to "key")
        function {
            name = "removePlaylist"
            arguments(variables)
        }
    }.serialize()

    private fun buildRemoveTrackFromPlaylistQuery() = mutation {
        name = "removeTrackFromPlaylist"
        val variables = variables(PlaylistTrackInput::class.java to "data")
        function {
            name = "removeTrackFromPlaylist"
            arguments(variables)
        }
    }.serialize()

    private fun buildUpdatePreferencesQuery() = mutation {
        name = "updatePreferences"
        val variables = variables(PreferencesInput::class.java to "data")
        function {
            // Naming the function `preferences` gives the reply the same shape as the read query,
            // so the same it.preferences access unpacks both.
            name = "preferences"
            arguments(variables)
        }
    }.serialize()

    private fun buildSigninQuery() = mutation {
        name = "signin"
        val variables = variables(SigninInput::class.java to "data")
        function {
            name = "signin"
            arguments(variables)
            authFields(this)
        }
    }.serialize()

    private fun buildSignupQuery() = query {
        name = "signup"
        function {
            name = "signup"
        }
    }.serialize()

    private fun buildUserPlaylistsQuery() = query {
        name = "userPlaylists"
        function {
            name = "playlists"
            // Only key and name are selected for each playlist here; the withKey variant adds
            // tracks.
            fields("key", "name")
        }
    }.serialize()

    private fun buildUserPlaylistWithKeyQuery() = query {
        name = "userPlaylist"
        val variables = variables(String::class.java to "withKey")
        function {
            name = "playlists"
            arguments(variables)
            fields("key", "name")
            // UserPlaylistTrackFields supplies the nested selection for each track in the
            // playlist.
            field("tracks", UserPlaylistTrackFields)
        }
    }.serialize()

    /**
     * Adds sourceId and status, a profile block (name, email, picture, cpf, phone) and
     * session.token to the given graph. It is called with `this` from inside function blocks, so
     * these fields land under createAccount, login or signin. Changing it changes all three
     * replies at once.
     */
    internal fun authFields(graph: Graph) {
        graph.fields("sourceId", "status")
        graph.field("profile") {
            field("name")
            field("email")
            field("picture")
            field("cpf")
            field("phone")
        }
        graph.field("session") {
            field("token")
        }
    }
}
