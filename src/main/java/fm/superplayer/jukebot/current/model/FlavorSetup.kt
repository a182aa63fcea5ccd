package fm.superplayer.jukebot.current.model

/**
 * Plugin flavor-specific setup model
 */
class FlavorSetup(var authorization: AuthorizationModule, var search: SearchModule,
                  var remoteConfigDefaultValues: Map<String, Any>?,
                  var tabs: TabsModule, var userPlaylist: UserPlaylistModule)
