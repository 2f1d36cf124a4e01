/*
 * Maps host rules to header names. Rule keys are lowercased to compare against OkHttp's lowercase
 * host. A key matches its exact host or any subdomain, and "*" matches every host.
 */
package raltarex

import java.util.Locale
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

internal class HostHeaderMatcher(
    hosts: Map<String, Set<String>>
) : HostHeaderRules {
    private var headerRulesByHost: Map<String, Set<String>> =
        hosts.mapKeys { it.key.lowercase(Locale.US) }

    override fun headersFor(url: HttpUrl): Set<String> {
        val host = url.host
        // Unions the headers of all matching rules. For the host api.example.com, the rules
        // example.com and * both apply, but the host badexample.com would not match example.com.
        return headerRulesByHost.filter { (ruleHost, _) ->
            ruleHost == "*" || ruleHost == host || host.endsWith(".$ruleHost")
        }.flatMap { (_, headers) -> headers }.toSet()
    }

    override fun matches(url: String): Boolean {
        val httpUrl = url.toHttpUrlOrNull() ?: return false
        return matches(httpUrl)
    }

    override fun matches(url: HttpUrl): Boolean {
        val host = url.host
        return headerRulesByHost.keys.any { ruleHost ->
            ruleHost == "*" || ruleHost == host || host.endsWith(".$ruleHost")
        }
    }

    override fun allHeaders(): Set<String> {
        return headerRulesByHost.values.flatten().toSet()
    }

    override val isEmpty get() = headerRulesByHost.isEmpty()

    fun addHostRules(hostsWithHeaderTypes: Map<String, Set<String>>) {
        val lowercaseHosts = hostsWithHeaderTypes.mapKeys { it.key.lowercase(Locale.US) }
        // plus overwrites rather than merges: a host already present gets only the new header set.
        headerRulesByHost = headerRulesByHost.plus(lowercaseHosts)
    }
}
