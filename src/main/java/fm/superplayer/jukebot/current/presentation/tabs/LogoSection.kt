/*
 * Section type for a logo entry in the section list.
 */
package fm.superplayer.jukebot.current.presentation.tabs

import fm.superplayer.jukebot.current.model.Logo

class LogoSection(logo: Logo) : Section<Logo>
